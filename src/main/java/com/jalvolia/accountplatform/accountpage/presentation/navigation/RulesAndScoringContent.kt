/*
 * Reuses the house rules page layout as a navigation destination, with the rules and scoring
 * title. Back goes up one level through the imported NavigationController wrapper. Page links open
 * under the base route, with the rules and scoring route given to popUpToTop.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.jalvolia.accountplatform.accountpage.presentation.pages.HouseRulesPage
import com.jalvolia.accountplatform.ui.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class RulesAndScoringContent(
    private val navHostController: NavHostController,
    private val route: String,
) {
    @Composable
    operator fun invoke() {
        // This is the same HouseRulesPage composable that AccountPageGraphContent uses; only the
        // title resource and the pop route set this destination apart.
        HouseRulesPage(
            pageTitle = stringResource(R.string.rules_scoring),
            onBackPressed = {
                if (navHostController !is NavController) {
                    navHostController.navigateUp()
                } else {
                    NavigationController.navigateUp(navHostController)
                }
            },
            navToPage = { routeFromAccount ->
                navHostController.navigate(
                    "$route/$routeFromAccount",
                ) {
                    popUpToTop("$route/${AccountPageRoute.RulesAndScoringPage.route}")
                }
            },
        )
    }
}
