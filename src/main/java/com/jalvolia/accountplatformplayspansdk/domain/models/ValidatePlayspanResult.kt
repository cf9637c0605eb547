/*
 * Pairs a playspan call status with a logout flag that defaults to false.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus

data class ValidatePlayspanResult(
    val playspanCallStatus: PlayspanCallStatus,
    val shouldPerformLogout: Boolean = false
)
