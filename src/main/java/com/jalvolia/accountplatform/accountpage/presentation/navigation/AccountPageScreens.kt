package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageComponent
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting

/*
 * Screen builders of the account page graph: each shows the content class of its destination.
 * Routes are nested under the graph route (baseRoute / route).
 */

private const val HELP_CENTER_SUBDOMAIN = "help-center"

@Suppress("LongParameterList")
@Composable
internal fun accountPageScreen(
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRewardsClick: () -> Unit,
    financialManager: APFinancialManager,
    appSettingsTitle: String,
    accountPageComponents: List<AccountPageComponent>?,
    navHostController: NavHostController,
    baseRoute: String,
) {
    AccountPageContent(
        onLoginClick = onLoginClick,
        onLogoutClick = onLogoutClick,
        onRewardsClick = onRewardsClick,
        financialManager = financialManager,
        appSettingsTitle = appSettingsTitle,
        accountPageComponent = accountPageComponents.orEmpty(),
        navHostController = navHostController,
        route = baseRoute,
    ).invoke()
}

/** House rules: shown for Sportsbook only, otherwise the page leaves (see [AccountPageGraphContent]). */
@Composable
internal fun houseRulesScreen(navHostController: NavHostController, route: String) {
    AccountPageGraphContent(navHostController, route).invoke()
}

@Composable
internal fun rulesAndScoringScreen(navHostController: NavHostController, route: String) {
    RulesAndScoringContent(navHostController, route).invoke()
}

@Composable
internal fun financialCenterScreen(navHostController: NavHostController, route: String) {
    FinancialCenterContent(navHostController, route).invoke()
}

@Composable
internal fun loginAndSecurityScreen(navHostController: NavHostController, route: String) {
    LoginAndSecurityPageContent(navHostController, route).invoke()
}

@Suppress("LongParameterList")
@Composable
internal fun apWebViewScreen(
    subDomain: String,
    urlPath: String?,
    pageTitle: String,
    shouldDisableWebViewHeader: ((String) -> Boolean)?,
    navHostController: NavHostController,
    deeplink: AccountPageDeeplink,
) {
    WebViewPageContent(
        subDomain = subDomain,
        pageUrl = urlPath,
        pageTitle = pageTitle,
        shouldDisableWebViewHeader = shouldDisableWebViewHeader ?: { false },
        navHostController = navHostController,
        deeplink = deeplink,
    ).invoke()
}

/**
 * Fixed-subdomain web pages of the graph: the help centre, or the product-aware responsible gaming
 * page. The subdomain doubles as the page title key. The receiver is the enclosing graph, whose
 * route is [baseRoute].
 */
@Composable
internal fun NavGraphBuilder.webViewScreen(
    subDomain: String,
    shouldDisableWebViewHeader: ((String) -> Boolean)?,
    navHostController: NavHostController,
    baseRoute: String?,
) {
    val disableHeader: (String?) -> Boolean = { url ->
        url != null && shouldDisableWebViewHeader?.invoke(url) == true
    }
    if (subDomain == HELP_CENTER_SUBDOMAIN) {
        HelpWebViewContent(subDomain, disableHeader, navHostController, this)
    } else {
        WebViewContent(subDomain, disableHeader, navHostController, this)
    }
}

/** Settings; the logged-out redirect is done by the destination that calls this. */
@Composable
internal fun NavGraphBuilder.settingsScreen(
    accountPageSettings: AccountPageSetting,
    navHostController: NavHostController,
    route: String?,
) {
    SettingsPageContent(accountPageSettings, navHostController, this).invoke()
}
