/*
 * Declares each casino destination as a singleton DKScreen holding its NavHost route. Screens
 * reachable from outside the app also carry deep link path patterns and, for some, custom hosts.
 * Screens with arguments expose builders that turn the route template into a concrete route
 * string. Rewards adds its own URI match check.
 */
package com.jalvolia.casino.navigation

import android.net.Uri
import android.os.Bundle
import com.jalvolia.mobilebase.navigation.DKScreen
import com.jalvolia.mobilebase.navigation.DeeplinkPatterns
import com.jalvolia.mobilebase.utils.JsonUtils

sealed class CasinoScreen(route: String) : DKScreen(route) {
    
    // ============================================================================
    // Home & Core Screens
    // ============================================================================
    
    object HomePage : CasinoScreen("casino_home") {
        /**
         * These alternate path forms, with and without the casino/ prefix, all lead to the home
         * screen; the braced segments are argument placeholders.
         */
        override val deepLinkRoutes = listOf(
            "casino/page/{pagePath}",               // DEEPLINK: {scheme}://{host}/casino/page/{pagePath}
            "game/{gameGuid}/direct",               // DEEPLINK: {scheme}://{host}/game/{gameGuid}/direct
            "casino/game/{gameGuid}/direct",        // DEEPLINK: {scheme}://{host}/casino/game/{gameGuid}/direct
            "game/launch/{gameGuid}/{launchType}",          // DEEPLINK: {scheme}://{host}/game/launch/{gameGuid}/{launchType}
            "casino/game/launch/{gameGuid}/{launchType}",   // DEEPLINK: {scheme}://{host}/casino/game/launch/{gameGuid}/{launchType}
            "casino/menu/{menuId}/category/{categoryId}",   // DEEPLINK: {scheme}://{host}/casino/menu/{menuId}/category/{categoryId}
            "home",                                 // DEEPLINK: {scheme}://{host}/home
            "casino"                                // DEEPLINK: {scheme}://{host}/casino
        )
    }
    
    // ============================================================================
    // Game Info & Launch Screens
    // ============================================================================
    
    object GameInfoModal : CasinoScreen("game_info_modal/{guid}?analyticsProps={analyticsProps}") {
        /**
         * All five paths name the game's id gameGuid, while the route template names it guid.
         */
        override val deepLinkRoutes = listOf(
            "casino/game/{gameGuid}",             // DEEPLINK: {scheme}://{host}/casino/game/{gameGuid}
            "game/{gameGuid}",                    // DEEPLINK: {scheme}://{host}/game/{gameGuid}
            "casino/game/info/{gameGuid}",        // DEEPLINK: {scheme}://{host}/casino/game/info/{gameGuid}
            "game/info/{gameGuid}",               // DEEPLINK: {scheme}://{host}/game/info/{gameGuid}
            "info/{gameGuid}"                     // DEEPLINK: {scheme}://{host}/info/{gameGuid}
        )
        override val customHosts = listOf("game")

        /**
         * Builds a concrete route. For gameId abc with no properties the result is
         * game_info_modal/abc? with an empty query. With properties, analyticsProps= and the map
         * as JSON text from JsonUtils follow the question mark.
         */
        fun withGameId(gameId: String, analyticsProperties: Map<String, Any>? = null): String {
            // Keeps the template text before the first slash, game_info_modal, which drops the
            // {guid} placeholder and the query template.
            val base = "${route.substringBefore('/')}/${gameId}"
            return buildString {
                append(base)
                append("?")
                // The parameter is written only when a map is passed; an empty map still writes
                // analyticsProps with whatever JsonUtils returns for it.
                analyticsProperties?.let { properties ->
                    append("analyticsProps=${JsonUtils().convertToString(properties)}")
                }
            }
        }
    }

    
    // ============================================================================
    // Promotions & Modals
    // ============================================================================
    
    object QuestModal : CasinoScreen("quest_modal")
    
    // ============================================================================
    // Rewards & Promotions
    // ============================================================================
    
    object Rewards : CasinoScreen("rewards") {
        /**
         * The paths rewards/{tabId} and promos/{promoId} carry the arguments that matches checks
         * for.
         */
        override val deepLinkRoutes = listOf(
                "rewards",        // DEEPLINK: {scheme}://{host}/rewards
                "rewards/{tabId}",// DEEPLINK: {scheme}://{host}/rewards/{tabId}
                "promos",                  // DEEPLINK: {scheme}://{host}/promos
                "promos/casino",           // DEEPLINK: {scheme}://{host}/promos/casino
                "casino/freecredits/hub",  // DEEPLINK: {scheme}://{host}/casino/freecredits/hub
                "promos/{promoId}",        // DEEPLINK: {scheme}://{host}/promos/{promoId}
        )

        /**
         * Returns true if the URI text equals one of this screen's patterns for the scheme, or if
         * the parsed arguments show a tab or promo link. Example: a URI with path segments rewards
         * and daily, plus arguments holding tabId, matches through the second branch. With null
         * arguments, only the exact text match can succeed.
         */
        fun matches(uri: Uri, arguments: Bundle?, scheme: String): Boolean {
            // Patterns with a null uriPattern are dropped, and the rest are compared as plain
            // strings, so no placeholder is resolved here.
            val routeUrls = buildDeepLinkPatterns(scheme).mapNotNull { it.uriPattern }
            return uri.toString() in routeUrls || (
                (uri.pathSegments.contains("rewards") && arguments?.containsKey("tabId") == true) ||
                (uri.pathSegments.contains("promos") && arguments?.containsKey("promoId") == true )
            )
        }
    }

    
    // ============================================================================
    // Poker & Specialty Games
    // ============================================================================
    
    object Poker : CasinoScreen("poker")
    
    // ============================================================================
    // Leaderboards
    // ============================================================================
    
    object LeaderBoards : CasinoScreen("leaderboards")
    
    // ============================================================================
    // Jackpots
    // ============================================================================

    object JackpotsBottomNavSelected : CasinoScreen("jackpots_bottom_nav_selected")
    object JackpotsBottomNavUnselected : CasinoScreen("jackpots_bottom_nav_unselected")

    object JackpotHubModal :
        CasinoScreen(route = "jackpot_hub_modal") {
        /**
         * Appends the id as a query to the bare route as given; for example, j1 gives
         * jackpot_hub_modal?jackpotId=j1.
         */
        fun withJackpotId(jackpotId: String): String {
            return "${route}?jackpotId=${jackpotId}"
        }
    }
    object JackpotFirstTimeModal :
        CasinoScreen(route = "jackpot_first_time_modal")
    
    // ============================================================================
    // Developer/Debug Screens
    // ============================================================================
    
    object DeveloperSettings : CasinoScreen(route = "cs_dev_settings")
    
    object JumboCarouselGameCellDemo : CasinoScreen(route = "cs-jumbo-game-cell")
    object Examples : CasinoScreen(route = "cs_examples?selectedTab={selectedTab}") {
        /**
         * Fills the query template with a value; for example, 2 gives cs_examples?selectedTab=2.
         */
        fun selectTab(selection: Int): String {
            return "${route.substringBefore("?")}?selectedTab=${selection}"
        }
        /**
         * Moves the tab into a path segment, passing cs_examples/{selectedTab} with the scheme and
         * host to DeeplinkPatterns.createDeeplinkString.
         */
        fun getDeepLinkUriPattern(scheme: String, host: String): String {
            val staticRoute = route.substringBefore("?")
            return DeeplinkPatterns.createDeeplinkString(
                scheme,
                host,
                "$staticRoute/{selectedTab}"
            )
        }
    }
    object ExamplesList : CasinoScreen(route = "cs-examples-list")
    object FirstLaunchSplashScreen : CasinoScreen(route = "first_launch_splash_screen")

    /**
     * Its one path is the home screen's game/launch form without the game/ prefix, and it shares
     * the game custom host with GameInfoModal.
     */
    object CasinoNoNavDeepLinks : CasinoScreen(route = "casino_processable_deep_links") {
        override val deepLinkRoutes = listOf(
            "launch/{gameGuid}/{launchType}"                // DEEPLINK: {scheme}://{host}/launch/{gameGuid}/{launchType}
        )
        override val customHosts = listOf("game")
    }
}
