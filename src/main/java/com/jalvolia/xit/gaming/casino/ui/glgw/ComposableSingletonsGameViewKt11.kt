package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import r0.Composer

internal object ComposableSingletonsGameViewKt11 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // The preview state is fixed: a sample URL and the Marketing jackpot type. Every other
            // field keeps its default.
            PreviewGameViewStoreProvider(
                GameViewState(
                    gameFrameWebUrl = "http://google.com",
                    jackpotConfig = JackpotType.Marketing
                ),
                ComposableSingletonsGameViewKt.lambda18,
                composer,
                GameViewState.`$stable` or 0x30,
                0
            )
        }
    }
}
