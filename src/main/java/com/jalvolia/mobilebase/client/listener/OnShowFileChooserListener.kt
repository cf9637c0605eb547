package com.jalvolia.mobilebase.client.listener

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A listener interface to answer a file chooser request (an `<input type="file">`) from a WebView.
 */
interface OnShowFileChooserListener {

    /**
     * Called when the page asks for files.
     *
     * @param webView The WebView asking.
     * @param filePathCallback Receives the chosen URIs, or null when the user cancels. It must be
     * invoked exactly once when true is returned.
     * @param fileChooserParams What the page accepts.
     * @return true when the listener shows a chooser and will call filePathCallback, false to use
     * the WebView's default (no chooser).
     */
    fun showFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean
}
