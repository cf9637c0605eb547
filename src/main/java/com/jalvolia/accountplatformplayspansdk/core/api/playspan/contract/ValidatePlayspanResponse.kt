/*
 * Carries the reply to a playspan validate call, with the same fields as the extend reply; only
 * timeZoneAbbreviation is non-nullable, so any other value may be missing.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorStatusResponse
import java.util.Date

internal data class ValidatePlayspanResponse(
    val playSpan: ActivePlayspanResponse?,
    val currentServerTime: Date?,
    val timeZoneAbbreviation: String,
    val timeZoneOffset: Double?,
    val siteExperienceServerTime: Date?,
    val errorStatus: ErrorStatusResponse?
)
