/*
 * Models the outcome of a permission request as a closed set of cases, serializable so an instance
 * can be passed where Java serialization is needed.
 */
package com.jalvolia.accountplatformplayspansdk.domain.event

import java.io.Serializable

sealed class PlayspanPermissionEvent : Serializable {
    object Success : PlayspanPermissionEvent()
    /**
     * Both fields default, so Failure() has a null message and displayToUser false.
     */
    data class Failure(val message: String? = null, val displayToUser: Boolean = false) : PlayspanPermissionEvent()
    data class InternalError(val message: String,
                             val stackStrace : String) : PlayspanPermissionEvent()
    data class NetworkError(val message: String,
                            val stackTrace: String) : PlayspanPermissionEvent()
}
