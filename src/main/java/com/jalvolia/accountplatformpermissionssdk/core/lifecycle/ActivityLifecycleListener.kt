/*
 * Starts the permissions manager when the current authentication status is logged in, and stops it
 * on stop and destroy. Construction does the first launch. Later onStart calls repeat it only
 * after init has finished and once 100 ms have passed since construction. Each transition it acts
 * on also sends a basic tracking event, so analytics mirrors the start and stop calls.
 */
package com.jalvolia.accountplatformpermissionssdk.core.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.tracking.TrackingManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

internal class ActivityLifecycleListener(
    private val permissionsManager: PermissionsManager,
    private val authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>,
    private val trackingManager: TrackingManager,
    dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {

    /**
     * Cleared at the end of init, so onStart never launches while construction is still running.
     */
    private var isAppLaunching = true
    private var launchTime = System.currentTimeMillis()
    /**
     * Window after construction in which onStart skips launching, so a start right after creation
     * does not launch a second time.
     */
    private val debounceTime = 100.milliseconds
    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    init {
        launchTime = System.currentTimeMillis()
        launchPermissionsDaemon()
        trackingManager.trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("Lifecycle - init")
        )
        isAppLaunching = false
    }

    // Starts the permissions manager once the current authentication status is logged in
    private fun launchPermissionsDaemon() = scope.launch {
        // A StateFlow always holds a value, so this returns the current status at once. LoggedOut
        // ends the coroutine without starting the manager.
        val status = authenticationStatusFlow.filterNotNull().first()
        if (status is PermissionsAuthenticationStatus.LoggedIn) {
            permissionsManager.start()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        trackingManager.trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("Lifecycle - onDestroy")
        )
        permissionsManager.stop()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Example: an onStart 60 ms after construction gives 60 > 100, which is false, so it is
        // skipped. At 250 ms it launches and tracks.
        val shouldLaunch = (System.currentTimeMillis() - launchTime) > debounceTime.inWholeMilliseconds
        if (!isAppLaunching && shouldLaunch) {
            launchPermissionsDaemon()
            trackingManager.trackEvent(
                PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("Lifecycle - onStart")
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        trackingManager.trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("Lifecycle - onStop")
        )
        // onStop and onDestroy both stop the manager, so one teardown can call stop twice.
        permissionsManager.stop()
    }
}
