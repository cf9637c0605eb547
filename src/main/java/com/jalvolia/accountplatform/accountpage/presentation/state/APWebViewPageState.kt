/*
 * Holds one flag, false by default, that tells the web view page to close.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class APWebViewPageState(
    val shouldCloseWebView: Boolean = false
)
