package com.jalvolia.xit.gaming.core.siteexperience

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the site experience name held by [AppConfigManager] through [SiteExperienceProvider].
 */
class AppSiteExperienceProvider(private val appConfigManager: AppConfigManager) :
    SiteExperienceProvider {

    override val siteExperienceFlow: StateFlow<String> by lazy {
            // The StateFlow is built once, on first read, with its own scope, collected
            // eagerly on Dispatchers.IO.
            val scope = CoroutineScope(Dispatchers.IO)
            // initialValue reads the current config directly, so the name is available before the
            // first emission.
            appConfigManager.stateFlow.map {
                it.siteExperience.name
            }.stateIn(
                scope = scope,
                started = SharingStarted.Companion.Eagerly,
                initialValue = appConfigManager.stateFlow.value.siteExperience.name
            )
        }
}
