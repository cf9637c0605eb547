/*
 * Combines the environment and site-experience flows with fixed app info into a single
 * configuration StateFlow. The flow is started eagerly in the given scope, so it is always
 * populated.
 */
package com.jalvolia.dashes.provider

import com.jalvolia.app.AppInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

public class DashesApiConfigurationRepository(
    appInfo: AppInfo,
    environmentFlow: StateFlow<out Environment>,
    siteExperienceFlow: StateFlow<SiteExperience>,
    coroutineScope: CoroutineScope,
) {
    /**
     * The initial value is read from both flows' current values, so subscribers get a
     * configuration immediately. Because a StateFlow drops values equal to the current one, an
     * unchanged combination is not emitted again.
     */
    public val apiConfigurationFlow: StateFlow<DashesApiConfiguration> = combine(
        environmentFlow,
        siteExperienceFlow
    ) { environment, siteExperience ->
        DashesApiConfiguration(
            appInfo,
            environment,
            siteExperience
        )
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        initialValue = DashesApiConfiguration(
            appInfo,
            environmentFlow.value,
            siteExperienceFlow.value
        )
    )
}
