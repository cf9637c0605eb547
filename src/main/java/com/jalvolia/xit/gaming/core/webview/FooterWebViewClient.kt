/*
 * Keeps a footer WebView on one page. Deeplink schemes and mailto links go to callbacks, every
 * other URL except footerUrl is blocked, and the base client handles the injected script and
 * favicons.
 */
package com.jalvolia.xit.gaming.core.webview

import android.net.MailTo
import android.webkit.WebResourceRequest
import android.webkit.WebView

class FooterWebViewClient(
    private val javaScriptInjection: String? = null,
    private val deeplinkCallback: ((String) -> Unit)? = null,
    private val mailToCallback: ((String) -> Unit)? = null,
    private val footerUrl: String = ""
) :
    DkWebViewClient(javaScriptInjection) {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when {
            request?.url?.scheme == "dkcs"
                    || request?.url?.scheme == "dksb"
                    || request?.url?.scheme == "gnog" -> {
                deeplinkCallback?.invoke(request?.url.toString())
                true
            }
            MailTo.isMailTo(request?.url.toString()) -> {
                mailToCallback?.invoke(request?.url.toString())
                true
            }
            // Returning true cancels the navigation, so only a URL string exactly equal to
            // footerUrl reaches super, which lets it load.
            request?.url.toString() != footerUrl -> {
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
