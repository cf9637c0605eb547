package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

/**
 * Asynchronous function that redirects the user to the Account page if they are not logged in.
 *
 * @param isLoggedIn A Boolean indicating whether the user is currently logged in. If `false`, the user will be redirected.
 * @param navHostController The [NavHostController] used to control the navigation actions.
 * @param navGraphBuilder The [NavGraphBuilder] whose route prefixes the Account page route.
 */
internal suspend fun redirectIfLoggedOut(
    isLoggedIn: Boolean,
    navHostController: NavHostController,
    navGraphBuilder: NavGraphBuilder
) {
    // When logged in, this returns without touching the back stack.
    if (!isLoggedIn) {
        // The target is prefixed with the builder's route, so it resolves only where that graph
        // registered the Account page under the same prefix.
        navHostController.navigateUpToSingleTop(
            route = "${navGraphBuilder.route}/${AccountPageRoute.AccountPage.route}"
        )
    }
}
