package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

/**
 * A function that navigates to the AccountPage when triggered.
 *
 * @param navHostController To handle navigation
 * @param navGraphBuilder The outer [NavGraphBuilder] used to add the navigation graph to the `NavHostController`.
 */
internal class NavigateToAccountPageAction(
    private val navHostController: NavHostController,
    private val navGraphBuilder: NavGraphBuilder
) : Function0<Unit> {
    override fun invoke() {
        // Uses the same Account page route as the logged-out redirect and the Settings back
        // handlers; a change to the prefix or route must be mirrored there.
        navHostController.navigateUpToSingleTop(
            route = "${navGraphBuilder.route}/${AccountPageRoute.AccountPage.route}"
        )
    }
}
