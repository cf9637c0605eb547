/*
 * Composes the financial center page as a navigation destination under a base route. System back
 * and the page's back action both call navigateUpToSingleTop with the account page route. Page
 * links navigate to the base route plus the requested sub-route, passing the financial center
 * route to popUpToTop.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.jalvolia.accountplatform.accountpage.presentation.pages.FinancialCenterPage
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

internal class FinancialCenterContent(
    private val navHostController: NavHostController,
    private val route: String,
) {
    @Composable
    operator fun invoke() {

        // Without this handler, the system back gesture would skip that account page target.
        BackHandler {
            navHostController.navigateUpToSingleTop("$route/${AccountPageRoute.AccountPage.route}")
        }
        FinancialCenterPage(
            onBackPressed = {
                navHostController.navigateUpToSingleTop(
                    "$route/${AccountPageRoute.AccountPage.route}",
                )
            },
            navToPage = { routeFromAccount ->
                navHostController.navigate(
                    "$route/$routeFromAccount",
                ) {
                    popUpToTop("$route/${AccountPageRoute.FinancialCenterPage.route}")
                }
            },
        )
    }
}
