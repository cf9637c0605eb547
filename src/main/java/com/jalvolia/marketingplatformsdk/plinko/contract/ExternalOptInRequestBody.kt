/*
 * Carries the app name and version sent with an external opt-in request.
 */
package com.jalvolia.marketingplatformsdk.plinko.contract

data class ExternalOptInRequestBody(
    val appName: String,
    val appVersion: String
)
