/*
 * Defines the account page's navigation destinations as a sealed set of singletons, each holding
 * the route string a navigation graph registers and navigates to. Plain pages use one fixed path
 * segment. The web view page uses a pattern with two argument placeholders that callers fill in
 * when they navigate.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

internal sealed class AccountPageRoute(override val route: String) : PageRoute {
    object AccountPage : AccountPageRoute(route = ROUTE_ACCOUNT_PAGE)
    object SettingsPage : AccountPageRoute(route = ROUTE_SETTING)
    object LoginAndSecurityPage : AccountPageRoute(route = ROUTE_LOGIN_SECURITY)
    object HouseRulesPage : AccountPageRoute(route = ROUTE_HOUSE_RULES)
    object FinancialCenterPage : AccountPageRoute(route = ROUTE_FINANCIAL_CENTER)
    object RulesAndScoringPage : AccountPageRoute(route = ROUTE_RULES_AND_SCORING)
    object RewardsPage : AccountPageRoute(route = ROUTE_REWARDS)
    /**
     * Resolves to account-page-web-view/{sub_domain}/{page_title}, so navigating with the values
     * help and Help gives account-page-web-view/help/Help.
     */
    object APWebViewPage : AccountPageRoute(route = "$ACCOUNT_PAGE_WEB_VIEW_PATH/{$SUB_DOMAIN}/{$PAGE_TITLE}")

    companion object {
        const val ROUTE_ACCOUNT_PAGE = "account-page"
        const val ROUTE_SETTING = "settings"
        const val ROUTE_LOGIN_SECURITY = "login-security"
        const val ROUTE_HOUSE_RULES = "house-rules"
        const val ROUTE_FINANCIAL_CENTER = "financial-center"
        const val ROUTE_RULES_AND_SCORING = "rules-scoring"
        const val ROUTE_REWARDS = "rewards"
        const val ACCOUNT_PAGE_WEB_VIEW_PATH = "account-page-web-view"

        const val SUB_DOMAIN = "sub_domain"
        const val PAGE_URL = "page_url"
        const val PAGE_TITLE = "page_title"
        const val ROUTE_ACCOUNT_PAGE_WEB_VIEW = "$ACCOUNT_PAGE_WEB_VIEW_PATH/{$SUB_DOMAIN}/{$PAGE_TITLE}"
    }
}
