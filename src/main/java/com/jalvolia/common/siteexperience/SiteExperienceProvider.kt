/*
 * Contract for reading the current and legacy site experience strings and replacing each one.
 */
package com.jalvolia.common.siteexperience

interface SiteExperienceProvider {
    val legacySiteExperience: String

    val siteExperience: String

    fun overrideLegacySiteExperience(experience: String)

    fun overrideSiteExperience(experience: String)
}
