/*
 * Shared keys and values for casino network requests: query parameters, headers, a path segment
 * and a feature key name.
 */
package com.jalvolia.casino

object CasinoConstants {
    const val VERSION_QUERY_PARAM_KEY = "version"
    const val FORMAT_QUERY_PARAM_KEY = "format"
    const val FORMAT_QUERY_PARAM_VALUE = "json"
    const val ACCEPT_KEY = "Accept"
    const val ACCEPT_VALUE = "application/json"
    const val USER_AGENT_KEY = "User-Agent"
    /**
     * This is the name of the JVM system property to read the user agent from, not the header
     * value itself.
     */
    const val USER_AGENT_SYSTEM_PROPERTY_KEY = "http.agent"
    const val APP_NAME_QUERY_PARAM_KEY = "appname"
    const val APP_NAME_QUERY_PARAM_VALUE = "dkcasino"
    const val CSRF_HEADER_KEY = "X-CSRF"
    const val SITE_EXPERIENCE_PATH_SEGMENT = "sites"
    const val SLOW_NETWORK_POP_ENABLED = "SB_SlowNetworkPop_Enabled"

}
