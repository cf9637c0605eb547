/*
 * Reports startup flow analytics: each public extension on MbTracker builds a map for one event
 * and passes it to track, which adds the FTUE id and sends everything under the single FTUEFlow
 * event name. State updates flatten the whole StartupState along with the action that caused them,
 * while the check helpers reduce a StartupTaskResult to a pass/fail Boolean under their own Action
 * value.
 */
package com.jalvolia.mobilebase.common.startup

import com.jalvolia.mobilebase.observability.trackers.MbTracker
import java.io.Serializable
import java.util.UUID

internal object StartupAnalytics {

    private const val ID_KEY = "FTUEId"
    private const val LAST_ACTION_KEY = "lastAction"
    private const val RESULT_KEY = "Result"
    private const val FTUE_EVENT_NAME = "FTUEFlow"
    private const val SDK_SETUP_KEY = "SdkSetupStatus"
    private const val LOADING_ANIMATION_KEY = "LoadingScreenAnimationFinished"
    private const val SOFT_CHECK_KEY = "SoftCheck"
    private const val PERMISSION_CHECK_KEY = "PermissionCheck"
    private const val GEO_CHECK_KEY = "HardCheck"
    private const val NOTIFICATION_PERMISSION_KEY = "AskForNotificationPermission"
    private const val SHOW_FDLP_KEY = "ShowFDLP"
    private const val MAIN_PAGE_SETTLED_KEY = "AppMainPageSettled"
    private const val SHOW_DEPOSIT = "ShowDeposit"
    private const val STATE_UPDATE_KEY = "StateUpdate"
    private const val USER_FLOW_KEY = "userFlowType"
    /**
     * Created once when the object is first initialised, so every event sent from this process
     * carries the same id.
     */
    private val ftueId = UUID.randomUUID()

    /**
     * Only Passed counts as true; every other result is reported as false.
     */
    private fun getStatus(status: StartupTaskResult): Boolean = status is StartupTaskResult.Passed

    /**
     * The permission check has no entry here, and the flow type is sent by its enum name rather
     * than the enum value.
     */
    private fun StartupState.toSerializable(): Map<String, Serializable> {
        return mapOf(
            SDK_SETUP_KEY to sdkSetupStatus,
            LOADING_ANIMATION_KEY to loadingScreenAnimationFinished,
            SOFT_CHECK_KEY to geolocationSoftCheck,
            SHOW_FDLP_KEY to showFDLP,
            MAIN_PAGE_SETTLED_KEY to appMainPageSettled,
            SHOW_DEPOSIT to showDeposit,
            NOTIFICATION_PERMISSION_KEY to askForNotificationPermission,
            USER_FLOW_KEY to userFlowType.name
        )
    }

    private fun track(tracker: MbTracker, map: Map<String, Serializable>) {
        // The id goes in first, so a caller map that also used the FTUEId key would overwrite it,
        // because plus keeps the right-hand value.
        tracker.track(FTUE_EVENT_NAME, mutableMapOf<String, Serializable>(ID_KEY to ftueId) + map)
    }

    fun MbTracker.trackStartupState(state: StartupState, action: StartupActions) {
        track(this, mapOf("Action" to STATE_UPDATE_KEY, LAST_ACTION_KEY to action.name) + state.toSerializable())
    }

    fun MbTracker.trackSoftCheck(result: StartupTaskResult) {
        val status = getStatus(result)
        track(this, mapOf("Action" to SOFT_CHECK_KEY, RESULT_KEY to status))
    }

    fun MbTracker.trackPermissionCheck(result: StartupTaskResult) {
        val status = getStatus(result)
        track(this, mapOf("Action" to PERMISSION_CHECK_KEY, RESULT_KEY to status))
    }

    fun MbTracker.trackDeposit(result: StartupTaskResult) {
        val status = getStatus(result)
        track(this, mapOf("Action" to SHOW_DEPOSIT, RESULT_KEY to status))
    }

    fun MbTracker.trackGeoCheck(result: StartupTaskResult) {
        val status = getStatus(result)
        track(this, mapOf("Action" to GEO_CHECK_KEY, RESULT_KEY to status))
    }
}
