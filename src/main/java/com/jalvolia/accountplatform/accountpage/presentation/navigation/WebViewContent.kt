/*
 * Shows a product-dependent page in the account web view and takes its address from the SDK's
 * product flow, collected with lifecycle awareness. Back presses and the page's close callback
 * both navigate to the account page route under the enclosing graph, so the two exits behave the
 * same.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.pages.APWebViewPage
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

@Composable
internal fun WebViewContent(
    pageTitle: String,
    shouldDisableWebViewHeader: (String?) -> Boolean,
    navHostController: NavHostController,
    webViewScope: NavGraphBuilder
) {
    val productState = AccountPageSdk.product.collectAsStateWithLifecycle()
    BackHandler(onBack = {
        navHostController.navigateUpToSingleTop(
            "${webViewScope.route}/${AccountPageRoute.AccountPage.route}"
        )
    })

    // Keyed on the State holder rather than its value, so the URL function is rebuilt only when a
    // new holder appears. ResponsibleGamingUrl receives the holder itself.
    val onProductUrl: (String?) -> String = remember(productState) { ResponsibleGamingUrl(productState) }

    APWebViewPage(
        onProductUrl,
        {
            navHostController.navigateUpToSingleTop(
                "${webViewScope.route}/${AccountPageRoute.AccountPage.route}"
            )
        },
        pageTitle,
        shouldDisableWebViewHeader
    )
}
