/*
 * Declares what the startup flow needs from its host: a coroutine context, the enabled permissions
 * as a StateFlow, first-launch queries, pause switches and suspending checks that each return a
 * StartupTaskResult.
 */
package com.jalvolia.mobilebase.common.startup

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.mobilebase.common.di.PermissionData
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

interface StartupEnvironment : DeferredDeepLinkHandlerProvider {
    val coroutineContext: CoroutineContext
    val enabledPermissionsFlow: StateFlow<PermissionData>
    fun isFirstLaunch(): Boolean
    fun isFirstLaunchSplashScreenNotShown(): Boolean
    fun setPauseForGeolocation(pause: Boolean)
    fun setPauseForPermissionAndPlayspan(pause: Boolean)
    fun finishFTUEStartup()
    /**
     * Receives the attempt count and previous result, unlike permissionCheck, which takes an
     * activity and a permission list instead.
     */
    suspend fun softGeolocationCheck(metaData: StartupTaskMetaData): StartupTaskResult
    suspend fun permissionCheck(activity: ComponentActivity, permissions: List<Permission>) : StartupTaskResult
    suspend fun notificationPermission(metaData: StartupTaskMetaData): StartupTaskResult
    fun notificationPermissionDismissed()
}
