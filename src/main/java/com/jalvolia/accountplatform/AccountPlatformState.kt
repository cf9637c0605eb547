/*
 * Immutable UI state: an optional activity result plus flags for finishing, post-creation,
 * attestation and registration dialog.
 */
package com.jalvolia.accountplatform

data class AccountPlatformState(
    val resultData: ResultData? = null,
    val activityFinished: Boolean = false,
    val isPostAccountCreation: Boolean = false,
    val openAttestation: Boolean = false,
    val showRegistrationDialog: Boolean = false
)
