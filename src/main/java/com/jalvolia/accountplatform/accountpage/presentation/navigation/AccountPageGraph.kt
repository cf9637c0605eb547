/*
 * Builds the account section's navigation graph, with one destination per account screen and deep
 * links mapped to them. accountPageGraph nests every destination under the caller's route and
 * delegates to private builders for the main page, the web views and settings. Each screen gets
 * the shared NavHostController and the graph route, so it can navigate within the same graph. Two
 * places watch AccountPageSdk.authenticationFlow and send logged-out users to a fallback route.
 * generateUrl turns a subdomain and an encoded path into the address a web view opens.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageComponent
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.core.GenerateProductBaseUrl
import com.jalvolia.accountplatform.core.extension.toSubDomainEnum
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import java.net.URLDecoder

/**
 * Marker for "no endpoint" in generateUrl; a URL still equal to it after decoding makes the
 * product base URL be used on its own.
 */
private const val EMPTY_URL = ""

/**
 * Sends the user to route whenever authentication is not LoggedIn, and keeps doing so while the
 * host composable stays in composition.
 */
@Composable
internal fun NavigateToAccountIfLoggedOut(
    navHostController: NavHostController,
    route: String,
) {
    // Any status other than LoggedIn counts as logged out, including any loading or unknown state
    // the flow may emit.
    val isLoggedIn =
        AccountPageSdk.authenticationFlow.collectAsStateWithLifecycle().value is APAuthenticationStatus.LoggedIn
    // Keying on isLoggedIn restarts the effect only when the flag flips, not on every
    // recomposition. A user who logs out while the screen is shown is redirected at that moment.
    LaunchedEffect(isLoggedIn) {
        if (!isLoggedIn) {
            // launchSingleTop avoids stacking a second copy of route when it is already at the top
            // of the back stack.
            navHostController.navigate(route) {
                launchSingleTop = true
            }
        }
    }
}

/**
 * Registers the main account screen at "<route>/<AccountPage.route>" and the "/account" deep link.
 * The callbacks and settings title are passed through unchanged to accountPageScreen.
 */
@Suppress("LongParameterList")
private fun NavGraphBuilder.accountPage(
    navHostController: NavHostController,
    deeplink: AccountPageDeeplink,
    route: String,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRewardsClick: () -> Unit,
    financialManager: APFinancialManager,
    appSettingsTitle: String,
    accountPageComponent: List<AccountPageComponent>? = emptyList(),
) {
    // The destination string is built from the same parts that accountPageGraph uses for its start
    // destination. If AccountPage is chosen as start, the two strings match.
    composable(
        route = route.plus("/").plus(AccountPageRoute.AccountPage.route),
        deepLinks = deeplink.fromPaths(listOf("/account")),
    ) {
        AccountPageTheme {
            accountPageScreen(
                onLoginClick = onLoginClick,
                onLogoutClick = onLogoutClick,
                onRewardsClick = onRewardsClick,
                financialManager = financialManager,
                appSettingsTitle = appSettingsTitle,
                accountPageComponents = accountPageComponent,
                navHostController = navHostController,
                baseRoute = route,
            )
        }
    }
}

/**
 * Public entry point. The host calls it inside its NavHost builder, and it registers every account
 * destination under a nested graph named route.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
public fun NavGraphBuilder.accountPageGraph(
    navHostController: NavHostController,
    deeplink: AccountPageDeeplink,
    route: String,
    startDestination: PageRoute,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRewardsClick: () -> Unit,
    financialManager: APFinancialManager,
    accountPageSettings: AccountPageSetting,
    shouldDisableWebViewHeader: ((String) -> Boolean)? = null,
    accountPageComponents: List<AccountPageComponent>? = emptyList(),
) {
    // startDestination must be a page that this block registers. Otherwise the joined
    // "<route>/<startDestination.route>" names no destination in the graph.
    navigation(startDestination = route.plus("/").plus(startDestination.route), route = route) {
        accountPage(
            navHostController = navHostController,
            deeplink = deeplink,
            route = route,
            onLoginClick = onLoginClick,
            onLogoutClick = onLogoutClick,
            onRewardsClick = onRewardsClick,
            financialManager = financialManager,
            appSettingsTitle = accountPageSettings.title,
            accountPageComponent = accountPageComponents,
        )

        // Inside navigation {}, the receiver's route property is this nested graph's route. That
        // is why webViewPages and settingsPage can build their own paths without a route
        // parameter.
        webViewPages(navHostController, deeplink, shouldDisableWebViewHeader)

        settingsPage(navHostController, accountPageSettings, deeplink)

        composable(
            route = route.plus("/").plus(AccountPageRoute.HouseRulesPage.route),
            deepLinks = deeplink.fromPaths(listOf("/account/houserules")),
        ) {
            AccountPageTheme { houseRulesScreen(navHostController, route) }
        }

        composable(
            route = route.plus("/").plus(AccountPageRoute.RulesAndScoringPage.route),
        ) {
            AccountPageTheme { rulesAndScoringScreen(navHostController, route) }
        }

        composable(
            route = route.plus("/").plus(AccountPageRoute.FinancialCenterPage.route),
            deepLinks = deeplink.fromPaths(listOf("/account/financialcenter")),
        ) {
            AccountPageTheme { financialCenterScreen(navHostController, route) }
        }

        composable(
            route = route.plus("/").plus(AccountPageRoute.LoginAndSecurityPage.route),
        ) {
            AccountPageTheme { loginAndSecurityScreen(navHostController, route) }
        }

        composable(
            route = route.plus("/").plus(AccountPageRoute.RewardsPage.route),
            deepLinks =
                deeplink.fromPaths(
                    listOf(
                        "/account/Rewards",
                        "/account/rewards",
                    ),
                ),
        ) {
            // Rewards has no UI of its own. Entering it, by deep link or navigation, runs
            // onRewardsClick once each time the entry enters composition, and the host decides
            // what to show.
            LaunchedEffect(Unit) {
                onRewardsClick.invoke()
            }
        }
    }
}

/**
 * Registers one generic web view that takes its target as arguments, plus two fixed web views for
 * the responsible gaming and help center deep links.
 */
private fun NavGraphBuilder.webViewPages(
    navHostController: NavHostController,
    deeplink: AccountPageDeeplink,
    shouldDisableWebViewHeader: ((String) -> Boolean)? = null,
) {
    // urlPath is an optional query argument, so "<route>/<APWebViewPage.route>" with no
    // "?urlPath=" still matches this destination.
    composable(
        route =
            route.plus("/").plus(
                AccountPageRoute.APWebViewPage.route.plus("?urlPath={urlPath}"),
            ),
        arguments =
            listOf(
                navArgument("urlPath") {
                    type = NavType.StringType
                    // With nullable set, a missing urlPath stays null, and generateUrl later turns
                    // that into an empty path.
                    nullable = true
                },
            ),
    ) { navBackStackEntry ->
        val navArgs = navBackStackEntry.arguments
        // page_title and sub_domain are read even though they are not declared in arguments. Each
        // becomes an empty string when the bundle lacks it.
        val pageTitle = navArgs?.getString("page_title").orEmpty()
        val urlPath = navArgs?.getString("urlPath")
        val subDomain = navArgs?.getString("sub_domain").orEmpty()
        AccountPageTheme {
            apWebViewScreen(
                subDomain = subDomain,
                urlPath = urlPath,
                pageTitle = pageTitle,
                shouldDisableWebViewHeader = shouldDisableWebViewHeader,
                navHostController = navHostController,
                deeplink = deeplink,
            )
        }
    }
    // These fixed routes sit under "<route>/account-page-web-view/". Several case variants are
    // listed because deep link paths are matched as written.
    composable(
        route = route.plus("/account-page-web-view/").plus(AccountPageWebViewRoute.ResponsibleGamingRoute.route),
        deepLinks =
            deeplink.fromPaths(
                listOf(
                    "/account/PatronProtectionCenter",
                    "/account/patronprotectioncenter",
                    "/account/responsiblegaming",
                    "/account/ResponsibleGaming",
                ),
            ),
    ) {
        AccountPageTheme {
            webViewScreen(
                subDomain = "responsible-gaming",
                shouldDisableWebViewHeader = shouldDisableWebViewHeader,
                navHostController = navHostController,
                baseRoute = route,
            )
        }
    }
    composable(
        route = route.plus("/account-page-web-view/").plus(AccountPageWebViewRoute.HelpCenterRoute.route),
        deepLinks =
            deeplink.fromPaths(
                listOf(
                    "/account/contactus",
                ),
            ),
    ) {
        AccountPageTheme {
            webViewScreen(
                subDomain = "help-center",
                shouldDisableWebViewHeader = shouldDisableWebViewHeader,
                navHostController = navHostController,
                baseRoute = route,
            )
        }
    }
}

/**
 * Registers the settings screen, guarded the same way as NavigateToAccountIfLoggedOut but
 * redirecting to this graph's own route.
 */
private fun NavGraphBuilder.settingsPage(
    navHostController: NavHostController,
    accountPageSettings: AccountPageSetting,
    deeplink: AccountPageDeeplink,
) {
    composable(
        route = route.plus("/").plus(AccountPageRoute.SettingsPage.route),
        deepLinks = deeplink.fromPaths(listOf("/account/settings")),
    ) {
        val isLoggedIn =
            AccountPageSdk.authenticationFlow.collectAsStateWithLifecycle().value is APAuthenticationStatus.LoggedIn
        LaunchedEffect(isLoggedIn) {
            if (!isLoggedIn) {
                // Navigating to the graph route opens the graph's start destination. orEmpty turns
                // a null builder route into an empty string.
                navHostController.navigate(route.orEmpty()) {
                    launchSingleTop = true
                }
            }
        }
        AccountPageTheme { settingsScreen(accountPageSettings, navHostController, route) }
    }
}

/**
 * The only subdomain value for which generateUrl skips the product base URL and returns the
 * decoded path by itself.
 */
private const val DEFAULT_SUBDOMAIN = "default"
private const val UTF_8 = "UTF-8"

/**
 * Builds the address for a web view from a subdomain and an optional URL-encoded path.
 */
internal fun generateUrl(
    subdomain: String,
    endPoint: String?,
): String {
    // Decoding turns "a%2Fb" into "a/b", and a null endPoint becomes "". URLDecoder also turns "+"
    // into a space.
    var url = endPoint?.let { URLDecoder.decode(endPoint, UTF_8) } ?: EMPTY_URL
    // Example: subdomain "default" with endPoint "a%2Fb" returns "a/b" unchanged. Any other
    // subdomain is mapped by toSubDomainEnum and passed to GenerateProductBaseUrl along with the
    // SDK operator.
    if (subdomain != DEFAULT_SUBDOMAIN) {
        val productBaseUrl =
            GenerateProductBaseUrl().invoke(
                subDomain = subdomain.toSubDomainEnum(),
                operator = AccountPageSdk.appInformation.operator,
            )
        // An empty path returns the base URL alone, which avoids a trailing slash. Path "help"
        // returns "<base>/help".
        url =
            if (url == EMPTY_URL) {
                productBaseUrl
            } else {
                "$productBaseUrl/$url"
            }
    }
    return url
}
