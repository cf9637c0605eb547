package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.presentation.pages.LoginAndSecurityPage

/**
 * A composable function that represents the content of the Login and Security page in the account platform.
 *
 * @param navHostController The [NavHostController] used for navigation within the app.
 * @param route The route of the navigation graph, used as the prefix of the page routes.
 */
internal class LoginAndSecurityPageContent(
    private val navHostController: NavHostController,
    private val route: String
) {

    @Composable
    operator fun invoke() {
        // `it` is a route suffix appended to route.
        LoginAndSecurityPage(
            onBackPressed = { navHostController.navigateUp() },
            navToPage = {
                navHostController.navigate(route = "$route/$it") {
                    // The popUpToTop target is this page's own full route, built with the same
                    // "$route/" prefix as the destination, so both stay valid only while the graph
                    // registers them under that prefix.
                    popUpToTop("$route/${AccountPageRoute.LoginAndSecurityPage.route}")
                }
            }
        )
    }
}
