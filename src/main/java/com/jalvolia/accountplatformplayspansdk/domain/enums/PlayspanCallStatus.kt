/*
 * Nine data-free singleton objects name the possible outcomes of a playspan call.
 */
package com.jalvolia.accountplatformplayspansdk.domain.enums

/**
 * Not sealed, so a when over these statuses needs an else branch.
 */
interface PlayspanCallStatus {
    object Complete : PlayspanCallStatus
    object Logout : PlayspanCallStatus
    object LostPlayspan : PlayspanCallStatus
    object LogoutBecauseInactive : PlayspanCallStatus
    object LogoutBecauseOtherSessionExists : PlayspanCallStatus
    object CancellationError : PlayspanCallStatus
    object NetworkError : PlayspanCallStatus
    object InternalError : PlayspanCallStatus
    object RestrictedPlayLimit : PlayspanCallStatus
}
