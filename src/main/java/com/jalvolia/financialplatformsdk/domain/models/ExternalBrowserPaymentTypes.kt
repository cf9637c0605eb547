package com.jalvolia.financialplatformsdk.domain.models

/**
 * Defines payment types that should be processed through external browser instead of in-app WebView.
 *
 * [whitelistedKeywords] A set of payment type keywords that should be processed through external
 * browser.
 */
data class ExternalBrowserPaymentTypes(
    val whitelistedKeywords: Set<String>
)
