package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

/**
 * Internal class responsible for navigating to the AccountPage when triggered.
 *
 * @param navHostController To handle navigation
 * @param navGraphBuilder The outer [NavGraphBuilder] used to add the navigation graph to the `NavHostController`.
 */
internal class NavigateToAccountPageSecondaryAction(
    private val navHostController: NavHostController,
    private val navGraphBuilder: NavGraphBuilder
) : Function0<Unit> {
    override fun invoke() {
        // This body is identical to NavigateToAccountPageAction. If the Account page route or its
        // prefix changes, both classes need the same edit.
        navHostController.navigateUpToSingleTop(
            route = "${navGraphBuilder.route}/${AccountPageRoute.AccountPage.route}"
        )
    }
}
