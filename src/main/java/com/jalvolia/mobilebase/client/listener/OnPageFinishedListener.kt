package com.jalvolia.mobilebase.client.listener

import android.webkit.WebView

/**
 * A listener interface to handle callbacks for WebView page load events.
 *
 * Implement this interface to be notified when the `WebView` has completed loading a URL.
 */
interface OnPageFinishedListener {

    /**
     * Called when the current WebView has completed loading a URL.
     *
     * @param view The WebView that has finished loading.
     * @param url  The URL that has finished loading.
     */
    fun onPageFinished(view: WebView, url: String)
}
