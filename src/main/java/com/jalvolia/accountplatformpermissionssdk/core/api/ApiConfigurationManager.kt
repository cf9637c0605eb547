/*
 * Merges the environment and site experience flows into one StateFlow of ApiConfiguration, which
 * the API client observes.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api

import com.jalvolia.accountplatformpermissionssdk.core.api.model.ApiConfiguration
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * With SharingStarted.Lazily, the combine starts on the first collector and then keeps running in
 * a scope made from dispatcher. Until it emits, readers see null, and each later change in either
 * input produces a new ApiConfiguration.
 */
class ApiConfigurationManager(
    private val environmentAsFlow: StateFlow<PermissionsEnvironment>,
    private val siteExperienceAsFlow: StateFlow<String>,
    private val dispatcher: CoroutineDispatcher,
) {
    // The combined state flow is built once and shared by every access.
    val apiConfigurationAsFlow: StateFlow<ApiConfiguration?> =
        combine(
            environmentAsFlow,
            siteExperienceAsFlow,
        ) { environment, siteExperience ->
            ApiConfiguration(environment, siteExperience)
        }.stateIn(
            CoroutineScope(dispatcher),
            SharingStarted.Lazily,
            null,
        )
}
