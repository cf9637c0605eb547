/*
 * Shows the house rules page only when the SDK's current product is Sportsbook, and otherwise
 * sends the user back up as soon as the destination is composed. The product is read from
 * AccountPageSdk as lifecycle-aware state, so a product change recomposes this content and
 * switches branches. In the Sportsbook branch, both the system back gesture and the page's own
 * back action call navigateUpToSingleTop with the account page route. Links from the page open
 * under the base route.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.pages.HouseRulesPage
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop
import com.jalvolia.accountplatform.ui.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class AccountPageGraphContent(
    private val navHostController: NavHostController,
    private val route: String,
) {
    @Composable
    operator fun invoke() {

        val product by AccountPageSdk.product.collectAsStateWithLifecycle()
        val isSportsbook = product == APProduct.Sportsbook

        if (isSportsbook) {
            // This handler is registered only while this branch is composed, so system back goes
            // to the same account page target as the page's back button rather than the default
            // pop.
            BackHandler {
                navHostController.navigateUpToSingleTop(
                    "$route/${AccountPageRoute.AccountPage.route}",
                )
            }
            HouseRulesPage(
                pageTitle = stringResource(R.string.house_rules),
                onBackPressed = {
                    navHostController.navigateUpToSingleTop(
                        "$route/${AccountPageRoute.AccountPage.route}",
                    )
                },
                navToPage = { routeFromAccount ->
                    navHostController.navigate(
                        "$route/$routeFromAccount",
                    ) {
                        // Popping is given the house rules route, not the account page route used
                        // for back.
                        popUpToTop("$route/${AccountPageRoute.HouseRulesPage.route}")
                    }
                },
            )
        } else {
            // House rules are only shown for Sportsbook; leave the page otherwise
            LaunchedEffect(Unit) {
                if (navHostController !is NavController) {
                    navHostController.navigateUp()
                } else {
                    NavigationController.navigateUp(navHostController)
                }
            }
        }
    }
}
