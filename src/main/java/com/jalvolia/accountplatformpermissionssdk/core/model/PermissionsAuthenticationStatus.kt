/*
 * Two-state authentication status that the lifecycle listener reads before starting the
 * permissions manager.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

sealed interface PermissionsAuthenticationStatus {

    object LoggedIn: PermissionsAuthenticationStatus

    object LoggedOut: PermissionsAuthenticationStatus
}
