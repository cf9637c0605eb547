/*
 * Adapts a collector of site experiences to accept app config states, forwarding each state's site
 * experience downstream; a null state fails the cast.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.flow.FlowCollector

class SiteExperienceCollector(
    private val downstream: FlowCollector<SiteExperience>
): FlowCollector<AppConfigState?> {
    override suspend fun emit(value: AppConfigState?) {
        downstream.emit((value as AppConfigState).siteExperience)
    }
}
