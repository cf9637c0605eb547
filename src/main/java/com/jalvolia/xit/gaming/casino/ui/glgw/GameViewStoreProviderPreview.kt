/*
 * Builds a GameViewState with launchUrl set and jackpotType set to Marketing, then hands it to
 * PreviewGameViewStoreProvider.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType

@Composable
internal fun GameViewStoreProviderPreview() {
    PreviewGameViewStoreProvider(
        GameViewState(
            launchUrl = "http://google.com",
            jackpotType = JackpotType.Marketing,
        )
    ) {
        // GameViewDataStorePreview adds the game-data and multi-jackpot store providers around the
        // content.
        GameViewDataStorePreview()
    }
}
