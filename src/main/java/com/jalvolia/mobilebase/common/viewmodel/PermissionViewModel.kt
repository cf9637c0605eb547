/*
 * Records analytics for the location permission prompt: one event when it is shown and one for the
 * user's answer, both carrying the permission type and the first-launch flag. Each goes through
 * trackEvent, where the policy validator builds a TRACK event from the name and properties and the
 * coordinator sends it with an optional context message attached. The answer is recorded at most
 * once per view model instance, while a shown event is sent on every call.
 */
package com.jalvolia.mobilebase.common.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.common.permissions.PermissionMessages
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.setContext
import com.jalvolia.tracking.util.PolicyValidator

class PermissionViewModel(
    val trackingCoordinator: TrackingCoordinator,
    private val policyValidator: PolicyValidator,
    private val startupEnvironment: StartupEnvironment
) : ViewModel() {

    companion object {
        private const val PERMISSION_PROMPT_SHOWN = "PermissionPromptShown"
        private const val PERMISSION_PROMPT_RESPONSE_EVENT = "PermissionPromptResponse"
        private const val LOCATION_PERMISSION_TYPE = "Location"
    }

    private var permissionResultTracked = false
    val isFirstLaunch: Boolean
        get() = startupEnvironment.isFirstLaunch()

    fun trackLocationPermissionResult(hasPermission: Boolean?) {
        // Only the first result reported to this instance is tracked, because the flag is set
        // before sending and every later call returns here.
        if (permissionResultTracked) return

        permissionResultTracked = true
        // A null result counts as denied, so null gives "Deny" here and PermissionResult(false)
        // below.
        val responseStatus = if (hasPermission == true) "Allow" else "Deny"
        val isFirstTime = isFirstLaunch

        trackEvent(
            eventName = PERMISSION_PROMPT_RESPONSE_EVENT,
            properties = mapOf(
                "permissionType" to LOCATION_PERMISSION_TYPE,
                "responseStatus" to responseStatus,
                "isFirstLaunch" to isFirstTime
            ),
            message = PermissionMessages.PermissionResult(hasPermission ?: false)
        )
    }

    fun trackLocationPermissionShown() {
        val isFirstTime = isFirstLaunch

        trackEvent(
            eventName = PERMISSION_PROMPT_SHOWN,
            properties = mapOf(
                "permissionType" to LOCATION_PERMISSION_TYPE,
                "isFirstLaunch" to isFirstTime
            )
        )
    }

    private fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>,
        message: ContextMessage? = null
    ) {
        val event = policyValidator.createEvent(
            DkEventType.TRACK,
            eventName,
            properties
        )
        trackingCoordinator.trackEvent(event.setContext(message))
    }
}
