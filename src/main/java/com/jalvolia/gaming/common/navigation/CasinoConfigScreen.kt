/*
 * Defines the routes for the casino config override graph. Main's route has three placeholder
 * segments, and Graph names the nested graph that holds it.
 */
package com.jalvolia.gaming.common.navigation

import com.jalvolia.mobilebase.navigation.DKScreen

sealed class CasinoConfigScreen(route: String) : DKScreen(route) {
    companion object {
        const val PUBLISHED_CASINO_ID = "publishedCasinoId"
        const val AUDIENCE_IDS = "audienceIds"
        const val DEEPLINK_ROUTE = "configoverride/{$PUBLISHED_CASINO_ID}/{$AUDIENCE_IDS}"
        const val FORCE_LOADING_ERROR = "forceLoadingError"
        const val DEFAULT_ROUTE =
            "$DEEPLINK_ROUTE/{$FORCE_LOADING_ERROR}"
    }

    /**
     * Deep links match only the two-segment pattern, which has no forceLoadingError segment.
     */
    override val deepLinkRoutes: List<String> = listOf(DEEPLINK_ROUTE)

    object Main : CasinoConfigScreen(DEFAULT_ROUTE) {
        // Fills the placeholders by plain string replacement, and values are inserted as given.
        // For example, ("42", "a,b") gives "configoverride/42/a,b/false".
        fun addArguments(
            publishedCasinoId: String,
            audienceIds: String,
            forceLoadingError: Boolean = false
        ): String =
            route.replace("{$PUBLISHED_CASINO_ID}", publishedCasinoId)
                .replace("{$AUDIENCE_IDS}", audienceIds)
                .replace("{$FORCE_LOADING_ERROR}", forceLoadingError.toString())
    }

    object Graph : CasinoConfigScreen("casino_config_override_graph")
}
