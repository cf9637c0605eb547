package com.jalvolia.financialplatformsdk.deposit.fragment

import android.content.Context
import android.webkit.WebView

/**
 * Exposes [SecureDepositWebViewFragment.createWebView] as a factory that builds a [WebView] from a [Context].
 */
internal class CreateWebViewAdapter(
    val receiver: SecureDepositWebViewFragment
) : (Context) -> WebView by receiver::createWebView
