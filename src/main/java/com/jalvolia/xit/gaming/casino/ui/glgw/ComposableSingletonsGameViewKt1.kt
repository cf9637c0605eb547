package com.jalvolia.xit.gaming.casino.ui.glgw

import a2.d_2
import c1.f_2
import com.jalvolia.xit.gaming.core.ui.alerts.SnackbarVisualsCustom
import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import h1.v_2
import o0.o2_2
import o0.y5_2
import r0.Composer
import y.u1_2
import y0.b_2

internal object ComposableSingletonsGameViewKt1 : (y5_2, Composer, Int) -> Unit {
    override fun invoke(
        snackbarData: y5_2,
        composer: Composer,
        changed: Int
    ) {
        // Bits 1–3 of changed track snackbarData. If the caller left them at 0, they are set to 4
        // or 2 depending on composer.J(snackbarData).
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.J(snackbarData)) 4 else 2
        }
        // Skip when nothing changed and recomposition may be skipped
        if ((dirty and 0x5b) == 18 && composer.j()) {
            composer.D()
        } else {
            // Visuals of any other type give null, which leaves both the title and the icon empty.
            val custom = snackbarData.visuals as? SnackbarVisualsCustom
            // Shows the custom icon, if the visuals carry one
            val iconContent: (Composer, Int) -> Unit = { iconComposer, iconChanged ->
                if ((iconChanged and 0xb) == 2 && iconComposer.j()) {
                    iconComposer.D()
                } else {
                    val icon = custom?.icon
                    // With no icon, nothing is drawn, but the icon slot is still passed on.
                    if (icon != null) {
                        o2_2.a(
                            d_2.a(icon, iconComposer),
                            "Snackbar icon",
                            u1_2.o(f_2.a_2.a, 40),
                            v_2.m,
                            iconComposer,
                            3512,
                            0
                        )
                    }
                }
            }
            // Only bits 1–3 of dirty, the snackbarData bits, are forwarded. Example: dirty 0x14
            // gives 0x4 | 0xc00000.
            SnackbarIconView(
                snackbarData,
                null,
                custom?.title,
                false,
                null,
                0L,
                0L,
                b_2.b(composer, 1385950078, true, iconContent),
                null,
                null,
                null,
                composer,
                (dirty and 0xe) or 0xc00000,
                0,
                1914
            )
        }
    }
}
