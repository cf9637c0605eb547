/*
 * Builds a GlobalHeaderViewModel from the values given to the constructor, whatever class
 * ViewModelProvider asks for. Every constructor argument is passed straight through. The header
 * client is an inline object whose register and unregister calls do nothing. If the caller does
 * not set isDarkMode, it defaults to true.
 */
package com.jalvolia.onedk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.tracking.TrackingManager

class GlobalHeaderViewModelFactory(
    private val trackingCoordinator: TrackingManager,
    private val callbacks: GlobalHeaderCallbacks,
    private val userInfo: UserInfo,
    private val balanceData: BalanceData,
    private val notificationData: NotificationData,
    private val channelSwitcherData: ChannelSwitcherData,
    private val isDarkMode: Boolean = true,
    private val pageTitle: String,
    private val appHost: DKMobileBaseAppHost,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val experiments : Map<String, String>,
    private val remoteConfig : Map<String, String>
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create ignores modelClass and always builds a
     * GlobalHeaderViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalHeaderViewModel(
            trackingCoordinator = trackingCoordinator,
            deepLinkDispatcher = deepLinkDispatcher,
            globalHeaderClient = object : GlobalHeaderClient {
                // The onData callback is neither stored nor called, so this client never emits a
                // GlobalHeaderPayload.
                override fun registerPropsEmitter(onData: (GlobalHeaderPayload) -> Unit) = Unit
                override fun unregisterPropsEmitter() = Unit
            },
            callbacks = callbacks,
            userInfo = userInfo,
            balanceData = balanceData,
            notificationData = notificationData,
            channelSwitcherData = channelSwitcherData,
            appHost = appHost,
            experiments = experiments,
            remoteConfig = remoteConfig,
            isDarkMode = isDarkMode,
            pageTitle = pageTitle
            ) as T
        }
}
