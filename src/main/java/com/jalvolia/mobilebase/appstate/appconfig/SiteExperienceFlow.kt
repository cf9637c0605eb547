package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each app config state of [upstream] to its site experience. */
class SiteExperienceFlow(
    private val upstream: Flow<AppConfigState>
) : Flow<SiteExperience> {
    /**
     * Each collect subscribes to upstream again, and equal consecutive values are forwarded as
     * they come.
     */
    override suspend fun collect(collector: FlowCollector<SiteExperience>) {
        upstream.collect(SiteExperienceCollector(collector))
    }
}
