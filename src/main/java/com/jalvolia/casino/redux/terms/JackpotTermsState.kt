/*
 * Holds the terms URL, empty until SetJackpotState arrives, and the web view flag, which defaults
 * to true.
 */
package com.jalvolia.casino.redux.terms

public data class JackpotTermsState(val url: String = "", val openInWebView: Boolean = true)
