/*
 * Declares the auth tracking contract: one overload reports an account-platform result for an
 * entry point and authentication state, and the other sends a named event with properties.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker.interfaces

import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.tracking.manager.omnom.event.ContextMessage

interface IAuthTracker {
    /**
     * The biometrics flag and the failure default to null, so callers can pass just the result,
     * entry point and auth state.
     */
    fun track(
        apResult: APResult?,
        entryPoint: APSDKEntryPoint,
        isAuthenticated: Boolean,
        wasBiometricsPossible: Boolean? = null,
        exception: APFailure? = null
    )

    fun track(eventName: String, additionalProperties: Map<String, Any?>, message: ContextMessage? = null)
}
