package com.jalvolia.xit.gaming.casino.ui.glgw

import r0.Composer

internal object ComposableSingletonsGameViewKt13 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // The flags passed are a fixed 6 and are never taken from changed.
            PreviewGameDataStoreProvider(ComposableSingletonsGameViewKt.lambda19, composer, 6)
        }
    }
}
