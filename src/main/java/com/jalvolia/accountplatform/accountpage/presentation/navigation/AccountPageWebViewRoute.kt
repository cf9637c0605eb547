/*
 * Defines the fixed set of web-view destinations as singleton route objects, each carrying a
 * relative route string, plus a companion catalog of route strings and relative URL end points.
 * Because the class is sealed, a when over AccountPageWebViewRoute can be exhaustive. Nothing here
 * links a route object to an end point; the two sets correspond only through similar constant
 * names.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

/**
 * Site experience tag embedded in the help and account deletion end points.
 */
var SITE_EXPERIENCE_TAG: String = "{site_experience}"

/**
 * Sealed class to hold navigation routes and their corresponding URL end-points.
 *
 * @property route The route path of the navigation URL.
 */
sealed class AccountPageWebViewRoute(override val route: String) : PageRoute {
    //region Account Page
    object HelpCenterRoute : AccountPageWebViewRoute(route = ROUTE_HELP_CENTER)
    /**
     * Each route string is a section segment (myaccount, default, www, rg or sportsbook), then a
     * slash and a page slug; the segment is part of the literal value and does not follow from the
     * region the object is declared in.
     */
    object StatementsTransactionsRoute :
        AccountPageWebViewRoute(route = ROUTE_STATEMENTS_TRANSACTIONS)

    object PersonalInformationRoute :
        AccountPageWebViewRoute(route = ROUTE_PERSONAL_INFORMATION)

    object MyStatSheetRoute : AccountPageWebViewRoute(route = ROUTE_MY_STAT_SHEET)
    object LoginAndSecurityPreferences :
        AccountPageWebViewRoute(route = ROUTE_LOGIN_SECURITY_PREFERENCES)

    object CasinoPartnersRoute : AccountPageWebViewRoute(route = ROUTE_CASINO_PARTNER)
    /**
     * Declared in the account page region, yet its route begins with "www/", so region comments do
     * not predict a route's prefix.
     */
    object NotificationPreferencesRoute :
        AccountPageWebViewRoute(route = ROUTE_NOTIFICATION_PREFERENCES)

    object VerifyGovernmentIdRoute :
        AccountPageWebViewRoute(route = ROUTE_VERIFY_GOVERNMENT_ID)

    object DocumentUploadRoute : AccountPageWebViewRoute(route = ROUTE_DOCUMENT_UPLOAD)
    /**
     * Only this route uses the "rg/" section.
     */
    object ResponsibleGamingRoute : AccountPageWebViewRoute(route = ROUTE_RESPONSIBLE_GAMING)
    object CloseAccountRoute : AccountPageWebViewRoute(route = ROUTE_CLOSE_ACCOUNT)
    object BalanceDetailsRoute : AccountPageWebViewRoute(route = ROUTE_BALANCE_DETAILS)
    object DownloadTaxDocumentsRoute :
        AccountPageWebViewRoute(route = ROUTE_DOWNLOAD_TAX_DOCUMENTS)

    object FillOutW9Route : AccountPageWebViewRoute(route = ROUTE_FILL_OUT_W9)
    /**
     * Has a different route string from HelpCenterRoute, though both help end point constants
     * below hold the same URL text.
     */
    object GetHelpRoute : AccountPageWebViewRoute(route = ROUTE_GET_HELP)
    //endregion

    //region Default
    object HowToPlayRoute : AccountPageWebViewRoute(route = ROUTE_HOW_TO_PLAY)
    object WhereIsGamblingLegalRoute :
        AccountPageWebViewRoute(route = ROUTE_WHERE_IS_GAMBLING_LEGAL)

    object GameRulesRoute : AccountPageWebViewRoute(route = ROUTE_GAME_RULES)
    object PrivacyPolicyRoute : AccountPageWebViewRoute(route = ROUTE_PRIVACY_POLICY)
    object TermsOfUseRoute : AccountPageWebViewRoute(route = ROUTE_TERMS_OF_USE)
    //endregion

    //region Sportsbook
    object HowToBetRoute : AccountPageWebViewRoute(route = ROUTE_HOW_TO_BET)
    object GeneralBettingRulesRoute :
        AccountPageWebViewRoute(route = ROUTE_GENERAL_BETTING_RULES)

    object SportRulesRoute : AccountPageWebViewRoute(route = ROUTE_SPORT_RULES)
    /**
     * The route slug is plural, "pools-gaming-conditions", so matching must use the constant
     * rather than the object name.
     */
    object PoolGamingConditionRoute :
        AccountPageWebViewRoute(route = ROUTE_POOL_GAMING_CONDITIONS)
    //endregion

    companion object {
        //region Routes
        const val ROUTE_HELP_CENTER = "myaccount/help-center"
        // These are const, so the route objects above read them as compile-time values and do not
        // depend on companion initialization order.
        const val ROUTE_STATEMENTS_TRANSACTIONS = "myaccount/transaction-history"
        const val ROUTE_PERSONAL_INFORMATION = "myaccount/personal-information"
        const val ROUTE_MY_STAT_SHEET = "myaccount/my-stat-sheet"
        const val ROUTE_LOGIN_SECURITY_PREFERENCES = "myaccount/login-security"
        const val ROUTE_CASINO_PARTNER = "default/casino-partners"
        const val ROUTE_NOTIFICATION_PREFERENCES = "www/notification-preferences"
        const val ROUTE_VERIFY_GOVERNMENT_ID = "myaccount/verify-government-id"
        const val ROUTE_DOCUMENT_UPLOAD = "www/document-upload"
        const val ROUTE_RESPONSIBLE_GAMING = "rg/responsible-gaming"
        const val ROUTE_CLOSE_ACCOUNT = "myaccount/close-account"
        const val ROUTE_BALANCE_DETAILS = "myaccount/balance-details"
        const val ROUTE_DOWNLOAD_TAX_DOCUMENTS = "myaccount/download-tax-documents"
        const val ROUTE_FILL_OUT_W9 = "myaccount/fill-out-w9"
        const val ROUTE_GET_HELP = "myaccount/get-help"
        const val ROUTE_HOW_TO_PLAY = "default/how-to-play"
        const val ROUTE_WHERE_IS_GAMBLING_LEGAL = "default/where-is-gambling-legal"
        const val ROUTE_GAME_RULES = "default/game-rules"
        const val ROUTE_PRIVACY_POLICY = "default/privacy-policy"
        const val ROUTE_TERMS_OF_USE = "default/terms-of-use"
        const val ROUTE_HOW_TO_BET = "sportsbook/how-to-bet"
        const val ROUTE_GENERAL_BETTING_RULES = "sportsbook/general-betting-rules"
        const val ROUTE_POOL_GAMING_CONDITIONS = "sportsbook/pools-gaming-conditions"
        const val ROUTE_SPORT_RULES = "sportsbook/sport-rules"
        //endregion

        // region Endpoints
        val HELP_CENTER_URL_END_POINT = "help?fromSiteExp=${SITE_EXPERIENCE_TAG}"
        // Every const end point is fixed at compile time and carries no site experience
        // placeholder; only the three templated vals do.
        const val STATEMENTS_TRANSACTIONS_URL_END_POINT =
            "accountcenter/financialcenter/transactionhistory"
        const val PERSONAL_INFORMATION_URL_END_POINT = "accountcenter/information"
        const val MY_STAT_SHEET_URL_END_POINT = "accountcenter/myplaystats"
        const val LOGIN_SECURITY_PREFERENCES_URL_END_POINT = "accountcenter/security"
        // Casino partners has one route but two end points, a sportsbook and a casino variant;
        // this class does not choose between them.
        const val CASINO_PARTNERS_SPORTSBOOK_URL_END_POINT = "casino-partners-app-sb"
        const val CASINO_PARTNERS_CASINO_URL_END_POINT = "casino-partners-app-cas"
        const val NOTIFICATION_PREFERENCES_URL_END_POINT = "communicationsettings"
        const val VERIFY_GOVERNMENT_ID_URL_END_POINT = "accountcenter/docuploadcenter"
        const val DOCUMENT_UPLOAD_END_POINT = "account/uploads"
        // Not const because the template reads the mutable SITE_EXPERIENCE_TAG; it is evaluated
        // once at class initialization, giving "accountdeletion?intendedSiteExp={site_experience}"
        // with the default tag, and later reassigning the tag leaves it unchanged.
        val CLOSE_ACCOUNT_URL_END_POINT =
            "accountdeletion?intendedSiteExp=${SITE_EXPERIENCE_TAG}"
        const val BALANCE_DETAILS_URL_END_POINT = "accountcenter/financialcenter"
        const val DOWNLOAD_TAX_DOCUMENTS_URL_END_POINT =
            "accountcenter/financialcenter/taxform"
        const val FILL_OUT_W9_URL_END_POINT = "taxform"
        const val OPEN_BALANCES_URL_END_POINT = "balances"
        // Same text and one-time capture as HELP_CENTER_URL_END_POINT; both help end points use
        // the fromSiteExp query key, while account deletion uses intendedSiteExp.
        val GET_HELP_END_POINT = "help?fromSiteExp=${SITE_EXPERIENCE_TAG}"
        const val WHERE_IS_GAMBLING_URL_END_POINT = "where-is-online-gambling-legal"
        const val GAME_RULES_END_POINT = "rules"
        // The privacy and terms paths name one fixed "nj-" legal variant and take no site
        // experience tag.
        const val PRIVACY_POLICY_URL_END_POINT = "legal/nj-privacy-policy"
        const val TERMS_OF_USE_URL_END_POINT = "legal/nj-terms-of-use"
        const val HOW_TO_BET_URL_END_POINT = "help/how-to-bet"
        const val GENERAL_BETTING_RULES_URL_END_POINT = "help/general-betting-rules"
        const val POOL_GAMING_CONDITIONS_URL_END_POINT = "help/pools/game-conditions"
        // Points to the football page specifically, while the route slug is the generic
        // "sport-rules".
        const val SPORT_URL_END_POINT = "help/sport-rules/football"
        //endregion

    }
}
