/*
 * Handles back navigation: if the current entry was opened by a deep link with the given scheme,
 * it returns to the account page rather than just popping.
 */
package com.jalvolia.accountplatform.core.extension

import android.content.Intent
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute

fun NavHostController.handleBackNav(deeplink: AccountPageDeeplink) {
    val deepLinkIntent: Intent? =
        this.currentBackStackEntry?.arguments?.getParcelable(
            "android-support-nav:controller:deepLinkIntent"
        )
    val hasDeepLink = deepLinkIntent?.data?.scheme == deeplink.scheme
    if (hasDeepLink) {
        navigateUpToSingleTop(AccountPageRoute.AccountPage.route)
    } else {
        navigateUp()
    }
}

fun NavHostController.navigateUpToSingleTop(route: String) {
    navigateUp()
    // launchSingleTop stops a second copy of the route from being stacked if it is already on top
    // after the pop.
    navigate(route) {
        launchSingleTop = true
    }
}
