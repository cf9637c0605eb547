/*
 * Handles pop-up windows and permission prompts for a WebView, judging each against the host of
 * initialUrl. onCreateWindow gives the page a new child WebView whose link clicks go one of three
 * ways: mailto links go to the mail helper, same-domain links go to a full-screen dialog built by
 * showWebViewDialog, and all others go to an external ACTION_VIEW activity. onPermissionRequest
 * uses isOriginOnInitialDomain for the same domain comparison.
 */
package com.jalvolia.mobilebase

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.jalvolia.mobilebase.utils.DKMobileBaseUtils
import java.net.URI

open class DKWebChromeClient() : WebChromeClient() {

    /**
     * Must be assigned before a pop-up link is followed, because the pop-up client reads it
     * without an isInitialized check. isOriginOnInitialDomain copes with it being unset by
     * denying.
     */
    lateinit var initialUrl: String
    lateinit var onClose: () -> Unit

    /**
     * Loads url in a fresh JavaScript-enabled WebView inside a cancelable full-screen AlertDialog.
     * Later navigations stay in that same WebView, except mailto links.
     */
    private fun showWebViewDialog(context: Context, url: String) {
        val webView = WebView(context).apply {
            loadUrl(url)
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (MailTo.isMailTo(url))
                        DKMobileBaseUtils.launchMailToLink(view.context, Uri.parse(url))
                    else
                        view.loadUrl(url)
                    return true
                }
            }
        }
        // Declared before the title view so the close callback can capture the dialog, which is
        // only assigned afterward. The callback runs later, once the dialog exists.
        lateinit var mAlertDialog: AlertDialog
        val customTitle = WebViewDialogTitle(context, null) { mAlertDialog.dismiss() }

        mAlertDialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
            .setIcon(android.R.drawable.ic_menu_close_clear_cancel)
            .setCancelable(true)
            .setCustomTitle(customTitle)
            .setView(webView)
            .create()
        mAlertDialog.show()
    }

    /**
     * The new view goes back to the opener through the WebViewTransport in resultMsg, and
     * sendToTarget delivers it. Returning true tells WebView that a window was created.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val newWebView = WebView(view.context).apply {
            settings.javaScriptEnabled = true
        }
        view.addView(newWebView)
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        newWebView.webViewClient = object : WebViewClient() {
            // Returning true on every branch stops the pop-up WebView from loading any clicked URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
                // Links on the initial URL's domain open in a dialog WebView, all others open externally
                val urlIsExternalToWebView =
                    webResourceRequest.url.host?.let { getSecondLevelDomainForHost(it) } != getSecondLevelDomainForHost(URI(initialUrl).host)
                if (MailTo.isMailTo(webResourceRequest.url.toString()))
                    DKMobileBaseUtils.launchMailToLink(view.context, Uri.parse(webResourceRequest.url.toString()))
                else if (!urlIsExternalToWebView) {
                    showWebViewDialog(view.context, webResourceRequest.url.toString())
                } else {
                    val i = Intent(Intent.ACTION_VIEW, webResourceRequest.url)
                    ContextCompat.startActivity(
                        view.context,
                        i,
                        Bundle.EMPTY
                    )
                }
                return true
            }
        }
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Grants the requested resources to pages on the initial URL's domain, denies all others
        if (request == null) return
        if (isOriginOnInitialDomain(request.origin)) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

    /**
     * Returns false, which leads to a deny, when the origin has no host, initialUrl is unset, or
     * initialUrl fails to parse or has no host. Otherwise it compares what
     * getSecondLevelDomainForHost gives for both hosts.
     */
    private fun isOriginOnInitialDomain(origin: Uri?): Boolean {
        val originHost = origin?.host ?: return false
        if (!::initialUrl.isInitialized) return false
        val initialHost = runCatching { URI(initialUrl).host }.getOrNull() ?: return false
        return getSecondLevelDomainForHost(originHost) == getSecondLevelDomainForHost(initialHost)
    }
}
