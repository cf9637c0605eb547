/*
 * Pairs the two flow values that ApiClient combines before it rebuilds its service.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience

data class ApiConfiguration(
    val siteExperience: SiteExperience,
    val environment: Environment
)
