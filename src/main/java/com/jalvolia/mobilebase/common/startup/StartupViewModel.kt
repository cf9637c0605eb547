/*
 * Relays startup UI events into a StartupSystem. Some calls dispatch actions to its store, while
 * others write results or deferred resolvers into its state flows for other code to read. Callers
 * read state back through the store's StateFlow or its current state. The main-screen-settled
 * resolver is wrapped before it is stored, so that its geolocation and permission results are
 * tracked and merged into one StartupTaskResult.
 */
package com.jalvolia.mobilebase.common.startup

import androidx.lifecycle.ViewModel

import com.jalvolia.mobilebase.observability.trackers.MbTracker

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class StartupViewModel(
    val environment: StartupEnvironment,
    private val startupSystem: StartupSystem,
    private val mbTracker: MbTracker
): ViewModel() {

    /**
     * Returns a resolver that, when called, reports both checks to the tracker and returns the
     * most severe result. HardFailure outranks SoftFailure, which outranks anything else, and
     * geolocation wins ties. For example, geo Passed with permission SoftFailure yields the
     * permission SoftFailure, while both HardFailure yields the geo one.
     */
    private fun convertMainPageSettledResolver(deferredResolver:  suspend (StartupTaskMetaData) -> MainPageSettledResult): suspend (StartupTaskMetaData) -> StartupTaskResult {
        return { metaData ->
            val results = deferredResolver(metaData)

            val geoResult = results.geolocationResult
            val permissionResult = results.permissionResult

            with(StartupAnalytics) { mbTracker.trackGeoCheck(geoResult) }
            with(StartupAnalytics) { mbTracker.trackPermissionCheck(permissionResult) }

            when {
                geoResult is StartupTaskResult.HardFailure -> geoResult
                permissionResult is StartupTaskResult.HardFailure -> permissionResult
                geoResult is StartupTaskResult.SoftFailure -> geoResult
                permissionResult is StartupTaskResult.SoftFailure -> permissionResult
                else -> geoResult
            }
        }
    }

    // Main events

    fun start() {
        // Dispatches a CaptureResult whose reducer returns the previous state unchanged.
        startupSystem.store.dispatch(
            StartupActions.CaptureResult { previousState ->
                previousState
            }
        )
    }

    fun dispatch(action: StartupActions) {
        startupSystem.store.dispatch(action)
    }

    fun startupStateFlow(): StateFlow<StartupState> {
        return startupSystem.store.stateFlow
    }

    fun startupState(): StartupState {
        return startupSystem.store.state
    }

    fun isStartupComplete(): Boolean {
        val startupState = startupState()
        // Startup counts as complete only when the next action for the current state is
        // FinishFTUEStartup.
        val nextActionForState = startupState.getNextStartupAction(environment.isFirstLaunchSplashScreenNotShown())

        return nextActionForState is StartupActions.FinishFTUEStartup
    }

    // Events

    fun loadingScreenAnimationComplete() {
        startupSystem.loadingScreenAnimationStatus.update {
            StartupTaskResult.Passed
        }
    }

    fun notificationComplete() {
        environment.notificationPermissionDismissed()
    }

    fun setupSdksComplete() {
        startupSystem.initSdksStatus.update {
            StartupTaskResult.Passed
        }
    }

    /**
     * When a type is given, it is dispatched to the store before fdlpStatus is updated.
     */
    fun fdlpComplete(result: StartupTaskResult, type: UserFlowType? = null) {
        if (type != null) {
            startupSystem.store.dispatch(
                StartupActions.UpdateUserFlowType(type)
            )
        }
        startupSystem.fdlpStatus.update {
            result
        }
    }

    fun setLaunchDepositDeferredAction(deferredResolver:  suspend (StartupTaskMetaData) -> StartupTaskResult) {
        startupSystem.launchDeposit.update {
            deferredResolver
        }
    }

    fun setAppMainScreenSettledDeferredResolver(deferredResolver:  suspend (StartupTaskMetaData) -> MainPageSettledResult) {
        startupSystem.appMainScreenSettled.update {
            convertMainPageSettledResolver(deferredResolver)
        }
    }
}
