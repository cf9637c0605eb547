package com.jalvolia.xit.gaming.core.siteexperience

import kotlinx.coroutines.flow.StateFlow

/**
 * This interface serves as a bridge between Site Experience type and all the modules that needs
 * to know the site experience of this particular app instance.
 */
interface SiteExperienceProvider {
    /**
     * Stream of events containing the current site experience name
     */
    val siteExperienceFlow: StateFlow<String>
}
