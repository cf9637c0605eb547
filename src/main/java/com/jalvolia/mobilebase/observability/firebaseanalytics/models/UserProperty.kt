/*
 * Holds the values AnalyticsUserProperties writes to Firebase; userKey may be null.
 */
package com.jalvolia.mobilebase.observability.firebaseanalytics.models

import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience

data class UserProperty(
    val siteExperience: SiteExperience,
    val environment: Environment,
    val location: String,
    val visitorId: String,
    val isDkEmployee: Boolean,
    val userKey: String?
)
