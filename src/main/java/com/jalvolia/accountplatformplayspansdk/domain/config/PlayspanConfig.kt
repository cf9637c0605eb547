package com.jalvolia.accountplatformplayspansdk.domain.config

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import okhttp3.Interceptor

/**
 * Configuration information for Playspan features and configurations.
 *
 * @property siteExperience the site experience identifier.
 * @property playspanProductConfig Playspan-specific product configuration.
 * @property entryPoint Entry point into the Playspan UI, if any.
 * @property currency Currency information for how to display on Playspan UI.
 * @property interceptors The list of interceptors used by Playspan.
 */
data class PlayspanConfig(
    val siteExperience: String,
    val playspanProductConfig: PlayspanProductConfig,
    val entryPoint: PlayspanEntrypoint? = null,
    val currency: PlayspanCurrency = PlayspanCurrency.default,
    val interceptors: List<Interceptor> = emptyList()
)
