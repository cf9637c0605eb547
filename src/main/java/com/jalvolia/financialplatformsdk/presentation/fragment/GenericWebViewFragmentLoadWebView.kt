/*
 * Loads the fragment's webViewUrl, together with its view model, into the WebView it receives.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import android.webkit.WebView
import com.jalvolia.mobilebase.load
import java.net.URL

internal class GenericWebViewFragmentLoadWebView(
    @JvmField
    val fragment: GenericWebViewFragment
) : (WebView) -> Unit {
    override fun invoke(it: WebView) {
        // A webViewUrl that java.net.URL cannot parse throws MalformedURLException here.
        it.load(URL(fragment.webViewUrl), fragment.genericWebViewViewModel)
    }
}
