package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.core.theme.GamingTheme
import r0.Composer

/**
 * This lambda has no parameter of its own, so only the changed flags decide the skip.
 */
internal object ComposableSingletonsGameViewKt10 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            GamingTheme(false, null, ComposableSingletonsGameViewKt.lambda17, composer, 384, 3)
        }
    }
}
