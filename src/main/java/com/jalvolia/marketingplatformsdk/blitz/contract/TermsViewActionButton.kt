/*
 * Immutable value pairing a button label with web, native and action URL strings.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class TermsViewActionButton(
    val text: String,
    val webRedirectUrl: String,
    val nativeRedirectUrl: String,
    val actionUrl: String
)
