/*
 * Carries the reply to a playspan extend call; every field except timeZoneAbbreviation is
 * nullable, so the playspan, server times, offset and error status may each be absent.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorStatusResponse
import java.util.Date

internal data class ExtendPlayspanResponse(
    val playSpan: ActivePlayspanResponse?,
    val currentServerTime: Date?,
    val timeZoneAbbreviation: String,
    val timeZoneOffset: Double?,
    val siteExperienceServerTime: Date?,
    val errorStatus: ErrorStatusResponse?
)
