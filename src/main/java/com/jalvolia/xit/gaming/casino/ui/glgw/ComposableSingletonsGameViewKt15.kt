package com.jalvolia.xit.gaming.casino.ui.glgw

import a2.d_2
import c1.f_2
import com.jalvolia.xit.gaming.casino.R
import r0.Composer
import u.q1_2
import y.u1_2

internal object ComposableSingletonsGameViewKt15 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Draws mhb_amount_icon with the label "Jackpot Icon". The flags are fixed, not
            // derived from changed.
            q1_2.a(
                d_2.a(R.drawable.mhb_amount_icon, composer),
                "Jackpot Icon",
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
