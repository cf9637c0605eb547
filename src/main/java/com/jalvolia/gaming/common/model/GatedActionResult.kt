/*
 * Models the outcome of a gated action as a closed set of cases, each fixing its PermissionState
 * in the base constructor, so callers can branch exhaustively with when or read state directly.
 */
package com.jalvolia.gaming.common.model

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent

/**
 * Callers never pass state; Success maps to Full, the two missing-input cases to ViewOnly,
 * PlaystoreRestricted to PlayStoreBlocked, and the other three to Restricted.
 */
sealed class GatedActionResult(val state : PermissionState) {
    object Success : GatedActionResult(PermissionState.Full)

    data class UserNotAuthenticated(val context : String = "User is not authenticated") : GatedActionResult(PermissionState.ViewOnly)
    data class PlayspanMissing(val context : String = "Playspan is Missing") : GatedActionResult(PermissionState.ViewOnly)
    data class PermissionsRestricted(
        val context : String = "Permission is restricted",
        val permissionsFailureContext : PermissionEvent? = null,
        val permissionsFailureMessage : String? = null
    ) : GatedActionResult(PermissionState.Restricted)

    data class PlayspanRestricted(val context : String = "Playspan is restricted") : GatedActionResult(PermissionState.Restricted)
    data class PlaystoreRestricted(val context : String = "Permission PlayStore Blocked") : GatedActionResult(PermissionState.PlayStoreBlocked)
    /**
     * Unlike every other case, geolocationFailureContext has no default and must be given, while
     * the reason may be null.
     */
    data class GeolocationFailed(val context : String = "Location is restricted", val geolocationFailureContext : String, val geolocationRestrictedReason : String?) : GatedActionResult(PermissionState.Restricted)
}
