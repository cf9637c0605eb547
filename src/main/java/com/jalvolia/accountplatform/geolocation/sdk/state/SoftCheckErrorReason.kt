/*
 * Pairs each soft-check failure reason with a fixed ErrorStatus code and text, exposed through
 * errorStatus.
 */
package com.jalvolia.accountplatform.geolocation.sdk.state

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ErrorStatus

sealed class SoftCheckErrorReason(
    val errorStatus: ErrorStatus
) {
    /**
     * Each object builds its ErrorStatus once, when it is first accessed.
     */
    object ExhaustedSoftCheckOptions : SoftCheckErrorReason(
        ErrorStatus(
            "ERR_002",
            "IP Based Soft Check Failure"
        )
    )

    object LocationPermissionError : SoftCheckErrorReason(
        ErrorStatus(
            "ERR_001",
            "Location permission required"
        )
    )
}
