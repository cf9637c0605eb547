/*
 * WebView callback for previews that does nothing, even for a null view.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.webkit.WebView

internal object GameViewNoOpWebView : (WebView?) -> Unit {
    override fun invoke(view: WebView?) {
        // no-op
    }
}
