/*
 * Composable that renders lambda18 under PreviewGameViewStoreProvider, seeded with a GameViewState
 * whose jackpotType is Marketing and whose launchUrl is a fixed address, so the content always
 * sees that one state.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGameViewKt11 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            PreviewGameViewStoreProvider(
                GameViewState(
                    launchUrl = "http://google.com",
                    jackpotType = JackpotType.Marketing
                ),
                ComposableSingletonsGameViewKt.lambda18
            )
    }
}
