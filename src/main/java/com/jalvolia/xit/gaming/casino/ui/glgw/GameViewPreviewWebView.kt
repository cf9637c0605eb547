/*
 * WebView callback for previews whose body returns Unit for any view.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.webkit.WebView

internal object GameViewPreviewWebView : (WebView?) -> Unit {
    override fun invoke(view: WebView?) = Unit
}
