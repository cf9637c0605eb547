/*
 * Opt-in reply holding an optional deep link and an optional URL.
 */
package com.jalvolia.marketingplatformsdk.plinko.contract

data class ExternalOptInResponse(
    val redirectDeepLink: String?,
    val redirectUrl: String?,
)
