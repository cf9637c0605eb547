/*
 * Passes a GameViewState with only launchUrl set to PreviewGameViewStoreProvider and renders
 * GameViewPreviewContent inside it.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

@Composable
internal fun GameViewDefaultStoreProviderPreview() {
    PreviewGameViewStoreProvider(
        GameViewState(
            launchUrl = "http://google.com",
        )
    ) {
        GameViewPreviewContent()
    }
}
