/*
 * Immutable settings for API networking; baseApiUrl defaults to null when the caller passes none.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

import okhttp3.Interceptor
import java.net.URL

internal data class ApiConfiguration(
    val environment: PlayspanEnvironment,
    val siteExperience: String,
    val interceptors: List<Interceptor>,
    val baseApiUrl: URL? = null,
)
