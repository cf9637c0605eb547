package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvolia.casino.ui.webview.AppWebView

/**
 * A Composable item that renders an [AppWebView] configured with the provided lobby [url].
 *
 * @property url The URL string to be loaded into the embedded [AppWebView] component.
 */
class CasinoLobbyAppWebViewItem(private val url: String) {
    /**
     * Draws the [AppWebView] inside the lazy list item context.
     *
     * @param item The [LazyItemScope] of the lazy list item.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The url is handed to AppWebView exactly as given at construction, so each instance
        // always loads the same page.
        AppWebView(url)
    }
}
