/*
 * Two-state login status; the object cases allow exhaustive when checks without an else branch.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

sealed interface PlayspanAuthenticationStatus {

    object LoggedIn : PlayspanAuthenticationStatus

    object LoggedOut : PlayspanAuthenticationStatus
}
