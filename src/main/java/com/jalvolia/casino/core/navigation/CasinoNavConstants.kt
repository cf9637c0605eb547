/*
 * Collects string constants for casino navigation routes, hosts and view names; because each is a
 * const val, it is inlined at compile time wherever it is used.
 */
package com.jalvolia.casino.core.navigation

object CasinoNavConstants {
    const val CASINO_GAME_HOST = "game"
    const val CASINO_GAME_VIEW = "casino_game_view"
    const val SLIDER_GAME_VIEW = "slider_game_view"
    const val NOW_GAMES_VIEW = "now_games_view"
    const val BOOTSTRAP = "bootstrap"
    /**
     * Unlike the other values this one contains a slash, so it spans two path segments.
     */
    const val LEGACY_DEEPLINK_HOST = "sb/casino"
    const val EXAMPLES = "cs-examples"
    const val CS_EXAMPLES = "cs-examples-list"
    const val DEV_SETTINGS = "cs-dev-settings"
    const val JACKPOTS_PATH = "jackpots"
    const val WHATS_MY_BALANCE_WEB_VIEW = "whats_my_balance_web_view"
    const val CONTACT_CUSTOMER_SUPPORT_WEB_VIEW = "contact_customer_support_web_view"
    const val PPW_DAILY_REWARDS = "ppw_daily_rewards"
    const val CASINO_WEB_VIEW_MODAL = "casino_web_view_modal"
    const val CASINO_GAME_INFO_ROUTE = "game_info"
}
