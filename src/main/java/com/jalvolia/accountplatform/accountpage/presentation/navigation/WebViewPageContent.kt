package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.presentation.pages.APWebViewPage
import com.jalvolia.accountplatform.core.extension.handleBackNav

/**
 * A composable function that represents the content of a web view page in the account platform.
 *
 * @param subDomain The sub domain for the URL requested.
 * @param pageUrl The endpoint to request.
 * @param pageTitle The `String` representing the title for the TopAppBar.
 * @param shouldDisableWebViewHeader Decides whether the web view header is hidden.
 * @param navHostController The `NavHostController` used for handling navigation between composables.
 * @param deeplink The `AccountPageDeeplink` data class containing data about the deep link.
 */
internal class WebViewPageContent(
    private val subDomain: String,
    private val pageUrl: String?,
    private val pageTitle:String,
    private val shouldDisableWebViewHeader: (String) -> Boolean,
    private val navHostController: NavHostController,
    private val deeplink: AccountPageDeeplink
) {

    @Composable
    operator fun invoke() {
        // The URL is rebuilt from the state APWebViewPage supplies, so the site experience tag in
        // pageUrl is replaced on each call rather than fixed at construction. A null pageUrl skips
        // the replacement and passes a null endpoint to generateUrl. Back navigation hands
        // handleBackNav the deeplink data.
        APWebViewPage(
            url = { state ->
                generateUrl(
                    subdomain = subDomain,
                    endPoint = pageUrl?.replaceSiteExperienceTag(state)
                )
            },
            onBackPressed = {
                navHostController.handleBackNav(deeplink = deeplink)
            },
            pageTitle = pageTitle,
            shouldDisableWebViewHeader = shouldDisableWebViewHeader
        )
    }
}
