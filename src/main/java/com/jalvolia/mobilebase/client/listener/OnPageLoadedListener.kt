package com.jalvolia.mobilebase.client.listener

/**
 * A listener interface to be told once a WebView page has finished loading.
 *
 * Unlike [OnPageFinishedListener] it carries no view or URL: it only signals that the page is
 * there, e.g. to hide a loading indicator.
 */
interface OnPageLoadedListener {

    /**
     * Called after the page has finished loading and the injected scripts were queued.
     */
    fun loaded()
}
