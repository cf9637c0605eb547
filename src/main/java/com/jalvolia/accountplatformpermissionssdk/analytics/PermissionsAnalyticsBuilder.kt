/*
 * Builds the tracking events the permissions SDK sends, each an OmnomEvent of type TRACK. Every
 * public builder starts a mutable property map with its fixed keys, merges any optional caller
 * maps into it, and passes it with one of the private event names to buildEvent, which wraps the
 * name and props. The merging uses map plus-assign, so a later map overwrites any same-named key
 * placed earlier. The merge order in each builder therefore decides which value wins.
 */
package com.jalvolia.accountplatformpermissionssdk.analytics

import com.jalvolia.accountplatformpermissionssdk.core.toPermissionName
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

/**
 * An internal helper class to help build up Events for Tracking
 */
internal object PermissionsAnalyticsBuilder {
    // --- Events ---
    private const val EVENT_NAME_CA = "CorrectiveActionEvent"
    /**
     * Non-private event and flow names can be reached from outside this object, while the core
     * event names above stay private to the builders.
     */
    const val EVENT_NAME_CA_WEB_VIEW = "CorrectiveActionWebviewEvent"
    private const val EVENT_NAME_BASIC_PERMS_SDK = "BasicPermsSDK"
    private const val EVENT_NAME_PERMS_NETWORK = "PermissionNetworkEvent"
    private const val EVENT_NAME_PERMISSION_CHECK = "PermissionCheckEvent"
    const val ACCOUNT_CHECK_FAILURE = "AccountPermissionCheck_Failure"
    const val ACCOUNT_CHECK_NO_PERMISSONS_CHANGED = "AccountPermissionCheck_NoPermissionsChanged"
    const val ACCOUNT_CHECK_SUCCESS = "AccountPermissionCheck_Success"
    const val ACCOUNT_CHECK_USER_CANCELLED = "AccountPermissionCheck_UserCancelled"
    const val PERMISSIONS_RESTART = "PermissionsRestart"
    const val GATING_PERMISSIONS = "GatingPermissions"

    // --- Event Property Keys ---
    const val EVENT_PROP_KEY_FLOW_LOCATION = "FlowLocation"
    const val EVENT_PROP_KEY_MESSAGE = "Message"
    const val EVENT_PROP_KEY_EXIT_INFO = "ExitInfo"

    /**
     * Defaults to no properties; every builder here goes through this, so all events share the
     * TRACK event type.
     */
    private fun buildEvent(eventName: String, eventProps: Map<String, Any> = emptyMap()): OmnomEvent {
        val props = OmnomRequiredProps(
            eventType = DkEventType.TRACK,
            eventName = eventName,
        )
        return OmnomEvent(
            requiredProps = props,
            props = eventProps
        )
    }

    /**
     * Used for
     * - FlowLocation
     * - and other events where we add in other general metadata
     */
    fun buildBasicPermissionsEvent(
        eventName: String,
        metadata: Map<String, Any>? = null
    ): OmnomEvent {
        val eventProps = mutableMapOf<String, Any>(
            EVENT_PROP_KEY_FLOW_LOCATION to eventName
        )
        // A FlowLocation entry in metadata replaces eventName, since metadata is merged after it.
        metadata?.let { eventProps += it }

        return buildEvent(EVENT_NAME_BASIC_PERMS_SDK, eventProps)
    }

    fun buildCorrectiveActionEvent(
        flowLocation: String,
        correctiveActionEventProp: CorrectiveActionEventProp? = null,
        additionalProps: Map<String, Any>? = null
    ): OmnomEvent {
        val eventProps = mutableMapOf<String, Any>(
            EVENT_PROP_KEY_FLOW_LOCATION to flowLocation
        )
        additionalProps?.let { eventProps += it }
            // Merged last, so its entries override both the flow location and any same key in
            // additionalProps.
            correctiveActionEventProp?.let { eventProps += it.eventPropertiesMap }

        return buildEvent(EVENT_NAME_CA, eventProps)
    }

    fun buildCorrectiveActionWebviewEvent(
        flowLocation: String,
        correctiveActionEventProp: CorrectiveActionEventProp,
        additionalProps: Map<String, Any>? = null,
    ): OmnomEvent {
        val eventProps = mutableMapOf<String, Any>(
            EVENT_PROP_KEY_FLOW_LOCATION to flowLocation
        )
        additionalProps?.let { eventProps += it }
        // Required here, unlike in the corrective action event, and still merged last, so it wins
        // on duplicate keys.
        eventProps += correctiveActionEventProp.eventPropertiesMap
        return buildEvent(EVENT_NAME_CA_WEB_VIEW, eventProps)
    }

    fun buildNetworkErrorEvent(
        request: String,
        response: String,
        stackTrace: String
    ): OmnomEvent {
        // Fixed keys only; no flow location is added, so these events carry just these three
        // strings.
        val eventProperties = mapOf(
            "Request" to request,
            "Response" to response,
            "StackTrace" to stackTrace
        )
        return buildEvent(EVENT_NAME_PERMS_NETWORK, eventProperties)
    }

    fun buildPermissionCheckEvent(
        flowLocation: String,
        callOrigin: String,
        permission: Permission? = null,
        additionalProps: Map<String, Any>? = null
    ): OmnomEvent {
        val eventProps = mutableMapOf<String, Any>(
            EVENT_PROP_KEY_FLOW_LOCATION to flowLocation,
            "CallOrigin" to callOrigin,
        )
        // Sends the prefixed name, for example PLAY_CASINO becomes DKP-PlayCasino; additionalProps
        // below can still overwrite it.
        permission?.let { eventProps["PermissionNeeded"] = it.toPermissionName() }
        additionalProps?.let { eventProps += it }
        return buildEvent(EVENT_NAME_PERMISSION_CHECK, eventProps)
    }

    fun buildPermissionsEventWithMessage(
        message: String,
        additionalProps: Map<String, Any>? = null
    ): OmnomEvent {
        val eventProps = mutableMapOf<String, Any>(
            EVENT_PROP_KEY_MESSAGE to message
        )
        additionalProps?.let { eventProps += it }

        // Shares the BasicPermsSDK event name with buildBasicPermissionsEvent but carries Message
        // instead of FlowLocation.
        return buildEvent(EVENT_NAME_BASIC_PERMS_SDK, eventProps)
    }
}
