/*
 * Immutable app description; when callers omit them, versionCode is -1, versionName is "default"
 * and defaultSiteExperience is SiteExperience("none").
 */
package com.jalvolia.app

data class AppInfo(
    val version: String,
    val versionCode: Int = -1,
    val versionName: String = "default",
    val name: String,
    val deepLinkPrefix: String,
    val operator: Operator,
    val minApp: MinApp,
    val defaultSiteExperience: SiteExperience = SiteExperience("none")
)
