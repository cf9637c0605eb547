/*
 * Bundles app info, environment and site experience into one comparable configuration value.
 */
package com.jalvolia.dashes.provider

import com.jalvolia.app.AppInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience

public data class DashesApiConfiguration(
    val appInfo: AppInfo,
    val environment: Environment,
    val siteExperience: SiteExperience,
)
