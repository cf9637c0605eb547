/*
 * Models the create-playspan reply: an optional playspan, server times, time-zone data and an
 * optional error status.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorStatusResponse
import java.util.Date

/**
 * Only timeZoneAbbreviation is declared non-null.
 */
data class CreatePlayspanResponse(
    val playSpan: ActivePlayspanResponse?,
    val currentServerTime: Date?,
    val timeZoneAbbreviation: String,
    val timeZoneOffset: Double?,
    val siteExperienceServerTime: Date?,
    val lastEndedPlaySpanCreateDate: Date?,
    val errorStatus: ErrorStatusResponse?
)
