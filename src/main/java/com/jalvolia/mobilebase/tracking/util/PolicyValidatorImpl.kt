/*
 * Decides whether a tracker may send an event and which tracker builds it, using an observability
 * policy read from feature configuration under one key. Each public method first reads only the
 * policy version. For version 1 it reads the same key again as the full V1 policy. A missing
 * config or any other version keeps the defaults: send everything and use the default tracker.
 * Statements are scanned in list order and the first match decides, so their order in the
 * configuration matters.
 */
package com.jalvolia.mobilebase.tracking.util

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.tracking.models.ObservabilityPolicyDefault
import com.jalvolia.mobilebase.tracking.models.ObservabilityPolicyStatementV1
import com.jalvolia.mobilebase.tracking.models.ObservabilityPolicyV1
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.newrelic.event.NewRelicEvent
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.tracking.util.TrackingHelper
import java.util.regex.Pattern

class PolicyValidatorImpl(private val featureConfigurationCoordinator: FeatureConfigurationCoordinator) : PolicyValidator {
    companion object {
        private const val V1 = 1
        private const val FEATURE_KEY = "MB_ObservabilityConfig"
    }

    /**
     * Null when the feature is absent, which makes both public methods fall back to their
     * defaults.
     */
    private fun getPolicyVersion(): Int? {
        return featureConfigurationCoordinator.getFeature(
            FEATURE_KEY,
            ObservabilityPolicyDefault::class.java
        )?.version
    }

    /**
     * Each entry is compiled as a regex and tested with find(), so a partial match counts: "login"
     * matches "user_login_done". An empty list gives false, and a malformed pattern throws
     * PatternSyntaxException.
     */
    private fun isEventMatched(eventRegexList: List<String>, eventName: String): Boolean {
        eventRegexList.forEach {
            val pattern = Pattern.compile(it)
            val matcher = pattern.matcher(eventName)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }

    override fun canSendEvent(tracker: String, eventName: String): Boolean {
        val version = getPolicyVersion()
        if (version != null) {
            val featureValues: ObservabilityPolicyV1? = when (version) {
                V1 -> featureConfigurationCoordinator.getFeature(
                    FEATURE_KEY,
                    ObservabilityPolicyV1::class.java
                )

                else -> null
            }
            if (featureValues != null) {
                featureValues.statement.forEach {
                    // Only the first statement naming this tracker is consulted, and the event is
                    // blocked only if its name matches one of that statement's exclusions.
                    if (it.tracker == tracker) {
                        return !isEventMatched(
                            eventRegexList = it.condition.excludeEventNames,
                            eventName
                        )
                    }
                }
            }
        }
        return true
    }

    override fun createEvent(
        eventType: EventType,
        eventName: String,
        eventProps: Map<String, Any?>,
        defaultTracker: String
    ): Event {
        val version = getPolicyVersion()
        if (version != null) {
            val featureValues: ObservabilityPolicyV1? = when (version) {
                V1 -> featureConfigurationCoordinator.getFeature(
                    FEATURE_KEY,
                    ObservabilityPolicyV1::class.java
                )

                else -> null
            }
            if (featureValues != null) {
                featureValues.statement.forEach {
                    // The first statement whose allowed patterns match picks the tracker, even if
                    // later statements also match.
                    if (isEventMatched(it.condition.allowedEventNames, eventName))
                        return createEvent(
                            tracker = it.tracker,
                            eventType = eventType,
                            eventName = eventName,
                            eventProps = eventProps
                        )
                }
            }
        }
        return createEvent(
            tracker = defaultTracker,
            eventType = eventType,
            eventName = eventName,
            eventProps = eventProps
        )
    }

    private fun createEvent(
        tracker: String,
        eventType: EventType,
        eventName: String,
        eventProps: Map<String, Any?>,
    ): Event {
        // Tracker names are compared case-sensitively, and any other name, including an unknown
        // default, builds an Omnom event.
        return when (tracker) {
            "Braze" ->
                TrackingHelper.buildBrazeCustomEvent(eventName, eventProps)

            "NewRelic" ->
                NewRelicEvent(eventType, eventName, eventProps.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

            else -> TrackingHelper.buildOmnomCustomEvent(eventType, eventName, eventProps)
        }
    }
}
