/*
 * Holds the fixed headers and query parameters for geolocation requests, plus default names for
 * the base domain, the environment and the API key.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import com.jalvolia.networking.NamedValue

internal object GeolocationConstants {
    // region query parameters
    const val GEO_QUERY_PARAM_FORMAT_KEY = "format"
    const val GEO_QUERY_PARAM_FORMAT_VALUE = "json"
    const val GEO_QUERY_PARAM_VERSION_KEY = "sdkVersion"

    // endregion

    // region headers
    const val GEO_HEADER_ACCEPT_KEY = "Accept"
    const val GEO_HEADER_ACCEPT_VALUE = "application/json;charset=utf-8"
    const val GEO_HEADER_CONTENT_KEY = "Content-Type"
    const val GEO_HEADER_CONTENT_VALUE = "application/json"
    // endregion

    const val GEO_SDK_VERSION = "1.1.2"
    const val DEFAULT_BASE_DOMAIN_URL = "https://api.platform.example"
    const val GEO_ENVIRONMENT_DEFAULT = "Default"
    const val API_BASE_DOMAIN_KEY = "api"

    /**
     * Both headers declare JSON, and the Accept value also names a UTF-8 charset.
     */
    val DEFAULT_HEADERS: List<NamedValue> = listOf(
        NamedValue(GEO_HEADER_ACCEPT_KEY, GEO_HEADER_ACCEPT_VALUE),
        NamedValue(GEO_HEADER_CONTENT_KEY, GEO_HEADER_CONTENT_VALUE),
    )

    /**
     * Sends GEO_SDK_VERSION under the sdkVersion key, so changing that constant changes the
     * version every request using this list reports.
     */
    val DEFAULT_QUERY_PARAMS: List<NamedValue> = listOf(
        NamedValue(GEO_QUERY_PARAM_FORMAT_KEY, GEO_QUERY_PARAM_FORMAT_VALUE),
        NamedValue(GEO_QUERY_PARAM_VERSION_KEY, GEO_SDK_VERSION),
    )
}
