/*
 * Turns account platform SDK outcomes into APSDKEvent tracking calls and forwards other events
 * unchanged, with both paths ending in TrackingHelper.track. The result overload builds its
 * property map from a fixed mandatory part plus optional entries that appear only when their
 * inputs are non-null. It then attaches an APSDKResult context message naming the result. The
 * companion constants are the property keys used in that map.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker

import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.tracking.manager.omnom.event.ContextMessage

public class AuthTracker(private val trackingHelper: TrackingHelper) :
    IAuthTracker {

    override fun track(
        apResult: APResult?,
        entryPoint: APSDKEntryPoint,
        isAuthenticated: Boolean,
        wasBiometricsPossible: Boolean?,
        exception: APFailure?,
    ) {
        // A null apResult is tracked as an empty result string, so both the Result property and
        // the message text then carry "".
        val finalResult = apResult?.result() ?: ""
        val mandatoryProperties = mapOf(
            IS_AUTHENTICATED to isAuthenticated,
            AUTH_RESULT to finalResult,
            AUTH_TYPE to entryPoint.name,
        )

        // Missing biometrics or failure info leaves those keys out entirely rather than sending
        // null values.
        val optionalMap = mutableMapOf<String, Any?>()
        wasBiometricsPossible?.let { biometricsPossible ->
            optionalMap.put(
                WAS_BIOMETRICS_POSSIBLE,
                biometricsPossible,
            )
        }
        
        // APFailure here resolves to the companion's string key, not the imported failure type.
        exception?.let { ex ->
            optionalMap.putAll(
                mapOf(
                    APFailure to ex.toString(),
                    ERROR_MESSAGE to ex.error.toString()
                )
            )
        }

        trackingHelper.track(
            eventName = AUTH_UI_EVENT,
            additionalProperties = mandatoryProperties.plus(optionalMap),
            message = AuthMessages.APSDKResult(finalResult),
        )
    }

    override fun track(
        eventName: String,
        additionalProperties: Map<String, Any?>,
        message: ContextMessage?,
    ) {
        trackingHelper.track(
            eventName = eventName,
            additionalProperties = additionalProperties,
            message = message,
        )
    }

    public companion object {
        internal const val AUTH_UI_EVENT = "APSDKEvent"

        public const val IS_AUTHENTICATED: String = "IsAuthenticated"

        public const val AUTH_RESULT: String = "Result"

        public const val AUTH_TYPE: String = "EntryPoint"

        public const val APFailure: String = "APFailure"

        public const val ERROR_MESSAGE: String = "ExceptionMessage"

        public const val WAS_BIOMETRICS_POSSIBLE: String = "WasBiometricsPossible"
    }
}
