/*
 * Holds an error body's data: server and site-experience times, time-zone details and an optional
 * nested status, all nullable.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.contract

import java.util.Date

data class ErrorResponse(
    val currentServerTime: Date?,
    val timeZoneAbbreviation: String?,
    val timeZoneOffset: Double?,
    val siteExperienceServerTime: Date?,
    val lastEndedPlaySpanCreateDate: Date?,
    val errorStatus: ErrorStatusResponse?
)
