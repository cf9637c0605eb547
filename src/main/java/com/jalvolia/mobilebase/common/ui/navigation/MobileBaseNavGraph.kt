/*
 * Registers the app's destinations on a navigation graph builder. Signup, login, deposit and
 * withdraw are dialogs. Feature lists, geolocation tools, web views, permissions, camera,
 * experiments and balance pages are full screens. When showAccountPage is true, a nested account
 * page graph is added too. Several destinations also get deep links built from the passed scheme,
 * and refer-a-friend also uses the host, so an outside URI can open them. The account graph
 * receives login, logout and rewards callbacks, plus a financial manager that points back at the
 * deposit and withdraw routes registered in this same function. This must run inside a NavHost
 * builder that uses the same navController.
 */
package com.jalvolia.mobilebase.common.ui.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.accountPageGraph
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPage
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPageType
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.mobilebase.common.financialplatform.AccountPageFinancialManager
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.mobilebase.common.utils.FinancialAction
import com.jalvolia.mobilebase.common.utils.RequestFinancialAction
import com.jalvolia.mobilebase.common.utils.parseDepositFlowType
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.views.OverrideLocationWebView
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager

@Suppress("LongMethod", "kotlin:S3776")
fun NavGraphBuilder.mobileBaseNavGraph(
    navController: NavHostController,
    navManager: NavigationManager,
    accountPageSetting: AccountPageSetting = AccountPageSetting(),
    appName: String,
    scheme: String,
    host: String,
    rewardsRoute: String? = null,
    onLogoutClick: (() -> Unit)? = null,
    onAccountPageLink: ((String) -> Boolean)? = null,
    showAccountPage: Boolean = true,
) {

    dialog(
        MobileBaseScreen.Signup.route,
        deepLinks = MobileBaseScreen.Signup.buildDeepLinkPatterns(scheme),
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
                // The empty default lets the signup dialog open from a route or deep link that
                // carries no query value.
                defaultValue = ""
            }
        )
    ) { backStackEntry ->
        ComposableSingletonsMobileBaseNavGraphKt.lambda_1(
            backStackEntry
        )
    }

    dialog(
        MobileBaseScreen.Login.route,
        deepLinks = MobileBaseScreen.Login.buildDeepLinkPatterns(scheme)
    ) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_2(it)
    }

    composable(MobileBaseScreen.ApplicationFeatureList.route) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_4(it)
    }

    // Back presses and outside taps are ignored, so the deposit dialog closes only through its own
    // content.
    dialog(
        MobileBaseScreen.DepositView.route,
        deepLinks = MobileBaseScreen.DepositView.buildDeepLinkPatterns(scheme),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        arguments = listOf(
            navArgument("flowType") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) { backStackEntry ->
        val flowType = backStackEntry.arguments?.getString("flowType")
            ?.let { parseDepositFlowType(it) } ?: DepositFlowType.BASE
        // rewardsRoute is forwarded as given and may be null when the caller supplies none.
        RequestFinancialAction(
            financialAction = FinancialAction.DEPOSIT,
            type = flowType,
            rewardsRoute = rewardsRoute,
        )
    }

    dialog(
        MobileBaseScreen.WithdrawView.route,
        deepLinks = MobileBaseScreen.WithdrawView.buildDeepLinkPatterns(scheme),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // No type is passed for withdrawals, so RequestFinancialAction's default for that
        // parameter applies.
        RequestFinancialAction(
            financialAction = FinancialAction.WITHDRAW,
            rewardsRoute = rewardsRoute,
        )
    }

    composable(MobileBaseScreen.GeoSdkActions.route) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_6(it)
    }

    composable(MobileBaseScreen.GeoSdkEventHistory.route) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_8(it)
    }

    composable(
        MobileBaseScreen.WebView.route,
        deepLinks = MobileBaseScreen.WebView.buildDeepLinkPatterns(scheme),
        arguments = listOf(
            navArgument("url") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument(MobileBaseScreen.WebView.QueryParam.TITLE.queryKey) {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument(MobileBaseScreen.WebView.QueryParam.APP_BAR_VARIANT.queryKey) {
                // Unlike url and title, the app bar variant argument declares no default value.
                type = NavType.StringType
            },
        )
    ) { backStackEntry ->
        ComposableSingletonsMobileBaseNavGraphKt.lambda_9(
            backStackEntry,
        )
    }

    // When showAccountPage is false, no destination is registered for
    // MobileBaseScreen.AccountPage.route.
    if (showAccountPage) {
        accountPageGraph(
            navHostController = navController,
            deeplink = AccountPageDeeplink(scheme, listOf("sb", "cs")),
            route = MobileBaseScreen.AccountPage.route,
            startDestination = AccountPageRoute.AccountPage,
            onLoginClick = { navController.navigate(MobileBaseScreen.Login.route) },
            onLogoutClick = {
                onLogoutClick?.invoke()
            },
            onRewardsClick = {
                navManager.navigateToDeepLink(
                    link = "$scheme://sb/rewards"
                )
            },
            financialManager = AccountPageFinancialManager(
                navigationManager = navManager,
                depositUri = MobileBaseScreen.DepositView.route,
                withdrawUri = MobileBaseScreen.WithdrawView.route
            ),
            accountPageSettings = accountPageSetting,
            shouldDisableWebViewHeader = onAccountPageLink,
        )
    }

    composable(MobileBaseScreen.GeoSdkLocationOverride.route) {
        AppBarScreen(
            builder = AppBarBuilder.secondary(title = "Location Override"),
            onDismiss = { GeoAppManager.requestGeolocation(true, reason = "overrideLocation") }
        ) {
            OverrideLocationWebView(appName = appName)
        }
    }

    composable(MobileBaseScreen.HiggsExperimentList.route) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_11(it)
    }

    composable(
        MobileBaseScreen.ReferAFriendScreen.route,
        deepLinks = MobileBaseScreen.ReferAFriendScreen.getDeepLinks(scheme, host)
    ) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_12(it)
    }

    composable(
        MobileBaseScreen.Permissions.route,
        arguments = listOf(
            navArgument("payload") {
                // The payload argument has no default value.
                type = NavType.StringType
            }
        )
    ) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_13(it)
    }

    composable(MobileBaseScreen.CameraPrimer.route) {
        ComposableSingletonsMobileBaseNavGraphKt.lambda_14(it)
    }

    composable(MobileBaseScreen.BalanceDetails.route) {
        // The balance and transaction history screens reuse WebviewPage with the graph's
        // navController and differ only in the page type.
        WebviewPage(
            navController = navController,
            webviewType = WebviewPageType.OPEN_BALANCES
        )
    }

    composable(MobileBaseScreen.TransactionHistory.route) {
        WebviewPage(
            navController = navController,
            webviewType = WebviewPageType.TRANSACTION_HISTORY
        )
    }
}
