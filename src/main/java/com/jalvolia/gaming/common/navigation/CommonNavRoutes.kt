/*
 * Collects route strings shared by the gaming navigation graphs. A destination is found by
 * comparing its route string, so the same constant must be used when registering a destination and
 * when navigating to it. Tabs, pages, dialogs, SDK views and deep link parts all live in one flat
 * object.
 */
package com.jalvolia.gaming.common.navigation

object CommonNavRoutes {
    const val COMMON_SCREEN = "common_screen"
    const val APP_LOBBY_GRAPH = "app_lobby_graph"
    const val CASINO_TAB = "casino"
    const val DAILY_FANTASY_TAB = "dfs"
    const val SPORTSBOOK_TAB = "sportsbook"
    const val CASINO_FALLBACK_LOBBY_TEST_TAB = "casino_fallback_lobby_test"
    const val MARKETPLACE_TAB = "marketplace"
    const val EXAMPLE_TAB = "example"
    const val DAILY_REWARDS_VIEW_TEST_TAB = "dailyrewardsview_test"
    const val GAMING_EXAMPLES = "gaming_examples"
    const val APP_LOBBY = "app_lobby"
    const val WEB_VIEW_PAGE = "web_view_page"
    const val DYNASTY_TAB = "dynasty"
    const val NOTIFICATION = "notification"
    const val GLGW_TEST_TAB = "glgw_test"
    const val DEV_SETTINGS = "gaming_dev_settings"
    /**
     * PLAY_SPAN_SDK_VIEW, PERMISSION_SDK_VIEW, AUTHENTICATE_LOGIN and TRANSACTION_HISTORY_WEB_VIEW
     * are registered as destinations in commonNavRoutes.
     */
    const val PLAY_SPAN_SDK_VIEW = "play_span_sdk_view"
    const val PERMISSION_SDK_VIEW = "permission_sdk_view"
    const val HOME_PAGE = "home"
    const val ACCOUNT_PAGE = "account"
    const val REWARDS_PAGE = "rewards"
    const val TRANSACTION_HISTORY_WEB_VIEW = "transaction_history_web_view"
    const val JACKPOT_TERMS = "jackpot_terms"

    /**
     * The confirmation, warning and error values are the dialog routes commonNavRoutes registers
     * for ExampleDialog.
     */
    const val DIALOG_DEFAULT_SCREEN = "test-dialog-default"
    const val DIALOG_CONFIRMATION_SCREEN = "test-dialog-confirmation"
    const val DIALOG_WARNING_SCREEN = "test-dialog-warning"
    const val DIALOG_ERROR_SCREEN = "test-dialog-error"

    const val MIN_APP_DIALOG = "min-app"

    const val AUTHENTICATE_LOGIN = "authenticate_login"

    /**
     * Scheme and host for app deep links. The scheme string has the same value as SPORTSBOOK_TAB.
     */
    const val ANDROID_SCHEME = "sportsbook"
    const val ANDROID_HOST = "app.example"
    const val SB = "sb"
    const val DKSB = "dksb"
}
