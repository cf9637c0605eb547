package com.jalvolia.accountplatformpermissionssdk.core.api.networking

internal object Constants {
    const val DEFAULT_PROD_EP = "api.sportsbook.example"
    const val GN_PROD_EP = "api.casino.example"
    const val DEFAULT_TEST_EP = "api.sportsbooktest.example"
    const val GN_TEST_EP = "api.casinotest.example"
    const val DEFAULT_PREPROD_EP = "api.sportsbookpreprod.example"
    const val GN_PREPROD_EP = "api.casinopreprod.example"
}
