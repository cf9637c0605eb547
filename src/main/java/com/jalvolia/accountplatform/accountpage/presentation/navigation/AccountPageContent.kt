/*
 * Adapts AccountPage into a navigation destination. The constructor holds the callbacks, financial
 * manager, title, component list, controller and base route, and invoking the object composes
 * AccountPage with them. Forward navigation prefixes each requested sub-route with the base route.
 * Back navigation goes up one level through the imported NavigationController wrapper. The login,
 * logout and rewards callbacks and the remaining values are passed through unchanged.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.jalvolia.accountplatform.accountpage.AccountPage
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageComponent
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class AccountPageContent(
    private val onLoginClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onRewardsClick: () -> Unit,
    private val financialManager: APFinancialManager,
    private val appSettingsTitle: String,
    private val accountPageComponent: List<AccountPageComponent>,
    private val navHostController: NavHostController,
    private val route: String,
) {
    @Composable
    operator fun invoke() {

        AccountPage(
            onClick = { routeFromAccount ->
                navHostController.navigate(
                    "$route/$routeFromAccount",
                ) {
                    // The pop target is this page's own full route, built with the same prefix.
                    popUpToTop("$route/${AccountPageRoute.AccountPage.route}")
                }
            },
            onBack = {
                if (navHostController !is NavController) {
                    navHostController.navigateUp()
                } else {
                    NavigationController.navigateUp(navHostController)
                }
            },
            onLoginClick = onLoginClick,
            onLogoutClick = onLogoutClick,
            onRewardsClick = onRewardsClick,
            financialManager = financialManager,
            appSettingsTitle = appSettingsTitle,
            accountPageComponent = accountPageComponent,
        )
    }
}
