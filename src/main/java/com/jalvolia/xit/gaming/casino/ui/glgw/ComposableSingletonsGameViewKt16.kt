package com.jalvolia.xit.gaming.casino.ui.glgw

import a2.d_2
import c1.f_2
import com.jalvolia.xit.gaming.casino.R
import r0.Composer
import u.q1_2
import y.u1_2

internal object ComposableSingletonsGameViewKt16 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Draws jackpot_icon_filled with the label "Jackpot icon". The 440 and 120 are
            // constants and never depend on changed.
            q1_2.a(
                d_2.a(R.drawable.jackpot_icon_filled, composer),
                "Jackpot icon",
                u1_2.o(f_2.a_2.a, 20),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
        }
    }
}
