/*
 * Merges the environment, Playspan config and site-experience state flows into one shared
 * ApiConfiguration state flow that API clients read. The combined value is rebuilt on each change
 * to any source and stays null while environment or config is null. The site experience is passed
 * through as-is, while interceptors and the base API URL come from the config. Sharing starts
 * eagerly, so collection begins as soon as the object is built.
 */
package com.jalvolia.accountplatformplayspansdk.core.api

import com.jalvolia.accountplatformplayspansdk.core.model.ApiConfiguration
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class ApiConfigurationManager(
    environmentFlow: StateFlow<PlayspanEnvironment?>,
    playspanConfigFlow: StateFlow<PlayspanConfig?>,
    siteExperienceFlow: StateFlow<String>,
    private val dispatcher: CoroutineDispatcher
) {
    private val environmentFlow: StateFlow<PlayspanEnvironment?> = environmentFlow
    private val playspanConfigFlow: StateFlow<PlayspanConfig?> = playspanConfigFlow
    private val siteExperienceFlow: StateFlow<String> = siteExperienceFlow

    /**
     * Every call returns the one StateFlow, started eagerly in its own scope on dispatcher. Its
     * value is null until combine emits, so collectors must handle null first.
     */
    fun getApiConfigurationFlow() = apiConfigurationFlow

    /**
     * StateFlows always hold a value, so combine emits at once; for example, a PROD environment, a
     * set config and site "x" give a configuration whose baseApiUrl is the config's
     * transactionManagerBaseApiHost.
     */
    private val apiConfigurationFlow = combine(environmentFlow, playspanConfigFlow, siteExperienceFlow) { environment, config, it ->
        if (environment == null || config == null) null else ApiConfiguration(
            environment = environment,
            siteExperience =  it,
            interceptors =  config.interceptors,
            baseApiUrl = config.playspanProductConfig.transactionManagerBaseApiHost
        )
    }.stateIn(
        scope = CoroutineScope(dispatcher),
        started = SharingStarted.Eagerly,
        initialValue = null
    )
}
