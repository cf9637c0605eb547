package com.jalvolia.mobilebase.client.listener

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A listener interface to decide how a WebView navigation is handled.
 *
 * Implement this interface to take over URLs (deep links, success pages, new windows) before the
 * WebView loads them.
 */
interface OnShouldOverrideUrlLoadingListener {

    /**
     * Called when the WebView is about to load the request's URL.
     *
     * @param view The WebView that is about to load.
     * @param request The navigation request.
     * @param client The WebViewClient the request came through.
     * @return true when the listener handled the URL and the WebView must not load it, false to let
     * the WebView load it.
     */
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest, client: WebViewClient): Boolean
}
