/*
 * Bundles the result of a playspan lookup; every field is optional except the time zone
 * abbreviation, which callers must supply.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

import java.util.Date

data class PlayspanResult(
    val activePlayspan: ActivePlayspan? = null,
    val currentServerTime: Date? = null,
    val siteExperienceServerTime: Date? = null,
    val lastEndedPlayspanCreateDate: Date? = null,
    val errorStatus: ErrorStatus? = null,
    val timeZoneAbbreviation: String
)
