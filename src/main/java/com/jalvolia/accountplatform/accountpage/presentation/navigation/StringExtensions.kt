/*
 * Turns account page route keys into web view navigation routes. encodeRouteAsNavigationParam maps
 * a route key to a URL-encoded web endpoint, taken from product config, a fixed path or a built
 * URL. convertRouteToNavRoute then adds that encoded value to the route as the urlPath query
 * parameter. howToPlayUrl passes a subdomain and endpoint to the how-to-play case through a map
 * keyed by the two constants, and replaceSiteExperienceTag fills in the endpoint templates.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.SubDomain
import com.jalvolia.app.Operator

import java.net.URLEncoder

/**
 * Map keys written by howToPlayUrl and read by the how-to-play branch, so both sides must use
 * these same constants.
 */
private const val SUBDOMAIN = "subdomain"

private const val ENDPOINT = "endpoint"

internal fun String.convertRouteToNavRoute(
    encodedRouteParam: String?
): String {
    // A null param gives the bare web view route. A non-empty param adds a query, so
    // "myaccount/login-security" with "accountcenter%2Fsecurity" becomes
    // "account-page-web-view/myaccount/login-security?urlPath=accountcenter%2Fsecurity". An empty
    // param returns the receiver unchanged, without the web view prefix.
    return when {
        encodedRouteParam == null -> {
            "account-page-web-view/${this}"
        }

        encodedRouteParam.isNotEmpty() -> {
            "account-page-web-view/${this}?urlPath=$encodedRouteParam"
        }

        else -> this
    }
}

/**
 * Maps an account page route to its URL-encoded web endpoint.
 * Unknown routes map to an empty string.
 */
internal fun String.encodeRouteAsNavigationParam(
    product: APProduct,
    appInfo: AccountPageAppInfo,
    accountPageConfig: AccountPageConfig
): String? {
    // Null comes only from the config-backed branches, when the product config or its field is
    // null, and then the trailing ?.let skips encoding. Every other result is encoded exactly
    // once, so "accountcenter/security" becomes "accountcenter%2Fsecurity".
    return when (this) {
        "default/how-to-play" -> {
            val urlMap = howToPlayUrl(appInfo, product)
            // These fallbacks only guard the map lookup, because howToPlayUrl always sets both
            // keys.
            val subDomain = urlMap[SUBDOMAIN] ?: SubDomain.WWW.description
            val endpoint = urlMap[ENDPOINT] ?: ""
            generateUrl(subDomain, endpoint)
        }

        "default/terms-of-use" -> accountPageConfig.accountPageProductConfig?.termsOfUse

        "default/where-is-gambling-legal" ->
            accountPageConfig.accountPageProductConfig?.whereIsBettingLegalLink

        "default/privacy-policy" -> accountPageConfig.accountPageProductConfig?.privacyPolicy

        "default/casino-partners" -> {
            when (product) {
                // The subdomain is the product name and only the endpoint suffix differs by
                // product.
                APProduct.Casino -> generateUrl(product.name, "casino-partners-app-cas")
                APProduct.Sportsbook -> generateUrl(product.name, "casino-partners-app-sb")
            }
        }

        "default/game-rules" -> accountPageConfig.accountPageProductConfig?.casinoGameRulesUrl

        "myaccount/close-account" -> {
            // Fills the template's site experience tag with the configured site experience name
            // before encoding.
            AccountPageWebViewRoute.CLOSE_ACCOUNT_URL_END_POINT.replaceSiteExperienceTag(
                siteExperience = accountPageConfig.siteExperience.name
            )
        }

        "myaccount/personal-information" -> {
            "accountcenter/information"
        }

        "rg/responsible-gaming" -> getResponsibleGamingUrlEndpoint(product = product)
        "myaccount/download-tax-documents" -> "accountcenter/financialcenter/taxform"
        "myaccount/verify-government-id" -> "accountcenter/docuploadcenter"
        "myaccount/login-security" -> "accountcenter/security"
        "myaccount/transaction-history" -> "accountcenter/financialcenter/transactionhistory"
        "myaccount/my-stat-sheet" -> "accountcenter/myplaystats"
        "www/notification-preferences" ->
            "communicationsettings"

        "myaccount/help-center" -> {
            AccountPageWebViewRoute.HELP_CENTER_URL_END_POINT.replaceSiteExperienceTag(
                siteExperience = accountPageConfig.siteExperience.name
            )
        }

        "myaccount/balance-details" -> "accountcenter/financialcenter"
        "sportsbook/how-to-bet" -> "help/how-to-bet"
        "myaccount/get-help" -> {
            AccountPageWebViewRoute.GET_HELP_END_POINT.replaceSiteExperienceTag(
                siteExperience = accountPageConfig.siteExperience.name
            )
        }

        "sportsbook/general-betting-rules" -> "help/general-betting-rules"
        "sportsbook/sport-rules" -> "help/sport-rules/football"
        "sportsbook/pools-gaming-conditions" -> "help/pools/game-conditions"
        "myaccount/fill-out-w9" -> "taxform"
        "www/document-upload" -> "account/uploads"
        else -> ""

    }?.let { url ->
        URLEncoder.encode(url, "UTF-8")
    }
}

/**
 * Yields only a query string, such as "?product=Sportsbook", which the caller encodes to
 * "%3Fproduct%3DSportsbook".
 */
internal fun getResponsibleGamingUrlEndpoint(product: APProduct) = "?product=${product.name}"

private fun howToPlayUrl(
    appInfo: AccountPageAppInfo,
    product: APProduct
): Map<String, String> {
    // GoldenNugget gets the WWW subdomain and the "gn-" endpoint, and any other operator gets the
    // product name as its subdomain.
    val subdomain = if (appInfo.operator == Operator.GoldenNugget) {
        SubDomain.WWW.description
    } else {
        product.name
    }

    val endpoint = when (appInfo.operator == Operator.GoldenNugget) {
        true -> "gn-how-to-play-casino-games"
        false -> "how-to-play-casino-games"
    }

    return mapOf(SUBDOMAIN to subdomain, ENDPOINT to endpoint)
}

/**
 * A null siteExperience returns the string unchanged. Otherwise every occurrence of the tag is
 * replaced.
 */
internal fun String.replaceSiteExperienceTag(siteExperience: String?) =
    siteExperience?.let {
        replace(SITE_EXPERIENCE_TAG, it)
    } ?: this
