package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import o0.y5_2
import r0.Composer

internal object ComposableSingletonsGameViewKt19 : (y5_2, Composer, Int) -> Unit {
    override fun invoke(
        snackbarData: y5_2,
        composer: Composer,
        changed: Int
    ) {
        // When bits 1–3 of changed are 0, they are filled from composer.J(snackbarData) as 4 or 2.
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.J(snackbarData)) 4 else 2
        }
        // Skip when nothing changed and recomposition may be skipped
        if ((dirty and 0x5b) == 18 && composer.j()) {
            composer.D()
        } else {
            // No title is given, and the icon content is the shared lambda5. This means the
            // snackbar's visuals are never inspected here.
            SnackbarIconView(
                snackbarData,
                null,
                null,
                false,
                null,
                0L,
                0L,
                ComposableSingletonsGameViewKt.lambda5,
                null,
                null,
                null,
                composer,
                (dirty and 0xe) or 0xc00c00,
                0,
                1910
            )
        }
    }
}
