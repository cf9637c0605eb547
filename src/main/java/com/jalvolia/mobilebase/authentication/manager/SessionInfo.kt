/*
 * Immutable flags for a started login or signup, both false by default.
 */
package com.jalvolia.mobilebase.authentication.manager

data class SessionInfo(
    val hasInitiatedLogin: Boolean = false,
    val hasInitiatedSignup: Boolean = false,
)
