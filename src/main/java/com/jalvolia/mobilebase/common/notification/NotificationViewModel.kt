/*
 * Gives access to the Marketing Platform SDK's notification manager and new-notification count,
 * with every access gated by ifMpSdkInitialized, which logs and returns null when the SDK isn't
 * initialized.
 */
package com.jalvolia.mobilebase.common.notification

import androidx.lifecycle.ViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.marketingplatformsdk.MarketingPlatformSdk
import com.jalvolia.marketingplatformsdk.notification.NotificationManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.ifInitialized
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NotificationViewModel: ViewModel() {

    companion object {
        private const val NOT_INITIALIZED_MESSAGE = "Notification manager is null, MP SDK is not initialized"
    }
    private val notificationManager: NotificationManager?
        get() = ifMpSdkInitialized {
            MarketingPlatformSdk.notificationManager
        }

    init {
        // Runs only once, at construction; if the SDK isn't ready then, initialize is not retried
        // here.
        notificationManager?.initialize()
    }

    val notificationCount: StateFlow<Int>
        get() = ifMpSdkInitialized {
            MarketingPlatformSdk.notificationManager.newCount
        } ?: MutableStateFlow(0)

    fun <T> ifMpSdkInitialized(
        onSuccess: () -> T,
    ): T? = ifInitialized(Sdk.mpSdk, {
        DkLog.d(TAG, NOT_INITIALIZED_MESSAGE)
    }, { onSuccess() })
}
