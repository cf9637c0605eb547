/*
 * Shows GameViewContent for previews using the Preview URI filter, jackpot, WebView and navigation
 * callbacks.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarHostState

@Composable
internal fun GameViewPreviewContent() {
    // The launch and close-button callbacks are still the no-op objects, and both snackbar hosts
    // are new instances.
    GameViewContent(
        GameViewLocalState(
            GameViewNoOpLaunched,
            GameViewNoOpCloseButtonClicked,
            GameViewPreviewUriFilter,
            GameViewPreviewJackpot,
            GameViewPreviewWebView,
            GameViewPreviewNavigation,
        ),
        SnackbarHostState(),
        SnackbarHostState(),
    )
}
