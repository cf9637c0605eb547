/*
 * Turns a server Date into a 12-hour English clock string followed by a zone abbreviation.
 */
package com.jalvolia.accountplatformplayspansdk.core.sessionTimeReminder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatServerTime(siteExperienceServerTime: Date?, timeZoneAbbreviation: String): String {
    val format = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    // A null time gives an empty string, not just the abbreviation.
    return if (siteExperienceServerTime == null) "" else "${format.format(siteExperienceServerTime)} $timeZoneAbbreviation"
}
