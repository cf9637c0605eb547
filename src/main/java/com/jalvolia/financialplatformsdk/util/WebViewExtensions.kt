package com.jalvolia.financialplatformsdk.util

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Releases a web view that is no longer shown: stops loading, detaches it from its parent and
 * destroys it. The web view must not be used afterwards.
 */
internal fun WebView.teardown() {
    stopLoading()
    webChromeClient = null
    (parent as? ViewGroup)?.removeView(this)
    removeAllViews()
    destroy()
}
