/*
 * Builds deep link pattern strings for gaming routes by passing each route to
 * DeeplinkPatterns.createDeeplinkString with DKSB and "sb" as the first two arguments. The string
 * constants name argument keys, and a key wrapped in braces inside a route marks a placeholder.
 */
package com.jalvolia.gaming.common.navigation

import com.jalvolia.mobilebase.navigation.DeeplinkPatterns

object GamingDeeplinkPatterns {

    const val SEARCH_TAB = "tab"
    const val SEARCH_TABBAR = "tabbar"
    const val SEARCH_ENTITY = "entity"
    const val SEARCH_ENTITYBAR = "entitybar"
    const val SEARCH_LEAGUE = "league"
    const val SEARCH_TITLE = "title"
    const val SEARCH_QUERY = "query"
    const val SEARCH_LINKS = "links"
    const val SEARCH_CAROUSEL = "carousel"
    const val SEARCH_SEARCHBAR = "searchbar"
    const val SEARCH_TERM = "search_term"

    const val GAME_GUID = "game_guid"
    const val TAB_ID = "tabId"
    const val SUBCATEGORY_ID = "subcategory_id"

    /**
     * Each entry's key becomes the first placeholder of a live route, so CATEGORY_ID gives the
     * route "live/{category_id}".
     */
    enum class LiveInGameCategoryKey(val key: String) {
        CATEGORY_ID("category_id"),
        CATEGORY_NAME("category_name")
    }

    fun createDeeplinkString(route: String): String {
        return DeeplinkPatterns.createDeeplinkString(DKSB, "sb", route)
    }

    fun poolsHome(): String =
        createDeeplinkString(route = "pools.*")

    fun fullSocialHome(): String =
        createDeeplinkString(route = "social.*")

    fun allSports(): String =
        createDeeplinkString(route = "allsports")

    fun liveInGameCategory(categoryKey: LiveInGameCategoryKey): String =
        createDeeplinkString(route = "live/{${categoryKey.key}}")

    /**
     * This adds SUBCATEGORY_ID as a second placeholder, so CATEGORY_NAME gives the route
     * "live/{category_name}/{subcategory_id}".
     */
    fun liveInGameSubcategory(categoryKey: LiveInGameCategoryKey): String =
        createDeeplinkString(route = "live/{${categoryKey.key}}/{$SUBCATEGORY_ID}")

    fun statsHub(): String =
        createDeeplinkString(route = "stats_hub")

    fun standaloneAllSports(): String =
        createDeeplinkString(route = "allsports/true")

    fun promoSubscription(): String =
        createDeeplinkString(route = "subscription")
}
