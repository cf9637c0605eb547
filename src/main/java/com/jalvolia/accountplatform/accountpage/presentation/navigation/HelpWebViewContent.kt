/*
 * Shows the help center inside the account web view and returns to the account page when the user
 * leaves. The system back gesture and the page's own close callback build the same route from the
 * enclosing graph's route, so either exit lands on the account page as a single-top destination.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.presentation.pages.APWebViewPage
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop
import com.jalvolia.accountplatform.core.model.SubDomain

@Composable
internal fun HelpWebViewContent(
    pageTitle: String,
    shouldDisableWebViewHeader: (String?) -> Boolean,
    navHostController: NavHostController,
    webViewScope: NavGraphBuilder
) {
    BackHandler(onBack = {
        navHostController.navigateUpToSingleTop(
            "${webViewScope.route}/${AccountPageRoute.AccountPage.route}"
        )
    })

    APWebViewPage(
        url = { url ->
            generateUrl(
                SubDomain.MYACCOUNT.description,
                (AccountPageWebViewRoute.HELP_CENTER_URL_END_POINT.replaceSiteExperienceTag(url))
            )
        },
        {
            navHostController.navigateUpToSingleTop(
                "${webViewScope.route}/${AccountPageRoute.AccountPage.route}"
            )
        },
        pageTitle = pageTitle,
        shouldDisableWebViewHeader = shouldDisableWebViewHeader
    )
}
