/*
 * Shows one of four account pages in a themed web view, choosing an endpoint, a title and a
 * subdomain from the page type. Three separate when blocks map the type to these values, and each
 * must cover every enum entry. The endpoint and subdomain are joined by generateUrl inside a
 * lambda that APWebViewPage calls with a site experience tag. A back press navigates up the stack.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.generateUrl
import com.jalvolia.accountplatform.accountpage.presentation.navigation.getResponsibleGamingUrlEndpoint
import com.jalvolia.accountplatform.accountpage.presentation.navigation.replaceSiteExperienceTag
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.core.model.SubDomain

private const val contactUsTitle = "contact-us"
private val myAccountSubDomain = SubDomain.MYACCOUNT.description
private val rgSubDomain = SubDomain.RG.description

@Composable
fun WebviewPage(navController: NavController, webviewType: WebviewPageType) {

    // Reading product.value during composition means a new product emitted by the SDK recomposes
    // this page and recomputes the responsible-gaming endpoint.
    val product = AccountPageSdk.product.collectAsStateWithLifecycle()
    val endPoint: String =
        when (webviewType) {
            WebviewPageType.TRANSACTION_HISTORY -> "accountcenter/financialcenter/transactionhistory"
            WebviewPageType.OPEN_BALANCES -> "balances"
            WebviewPageType.RESPONSIBLE_GAMING -> getResponsibleGamingUrlEndpoint(product.value)
            WebviewPageType.CONTACT_US -> AccountPageWebViewRoute.GET_HELP_END_POINT
        }

    val pageTitle =
        when (webviewType) {
            // substringAfterLast("/") keeps only the text after the last slash, so
            // "myaccount/transaction-history" becomes "transaction-history".
            WebviewPageType.TRANSACTION_HISTORY -> "myaccount/transaction-history".substringAfterLast("/")
            WebviewPageType.OPEN_BALANCES -> "myaccount/balance-details".substringAfterLast("/")
            WebviewPageType.RESPONSIBLE_GAMING -> "rg/responsible-gaming".substringAfterLast("/")
            WebviewPageType.CONTACT_US -> contactUsTitle
        }

    // Only responsible gaming uses the RG subdomain; the other three pages share the my-account
    // subdomain.
    val subDomain =
        when (webviewType) {
            WebviewPageType.TRANSACTION_HISTORY -> myAccountSubDomain
            WebviewPageType.OPEN_BALANCES -> myAccountSubDomain
            WebviewPageType.RESPONSIBLE_GAMING -> rgSubDomain
            WebviewPageType.CONTACT_US -> myAccountSubDomain
        }

    AccountPageTheme {
        // The url is passed as a function, so the endpoint gets its site experience tag only when
        // APWebViewPage supplies one; the tagged endpoint is then joined to the subdomain.
        APWebViewPage(
            url = { siteExperienceTag ->
                generateUrl(subDomain, endPoint.replaceSiteExperienceTag(siteExperienceTag))
            },
            onBackPressed = {navController.navigateUp()},
            pageTitle = pageTitle,
        )
    }
}
