package com.jalvolia.financialplatformsdk.deposit.presentation.component

import ag.m_2
import ag.p_2
import androidx.appcompat.app.z_2
import com.jalvolia.financialplatformsdk.R
import i2.a0_2
import o0.k9_2
import o0.o2_2
import r0.Composer
import y.p1_2
import y0.b_2

/**
 * Kotlin builds each lambda once, on first access to this object, and every caller then shares
 * that same instance.
 */
object ComposableSingletonsSuccessfulSecureDepositBottomSheetContentKt {
    // Close icon of the bottom sheet
    internal val lambda_1: (Composer, Int) -> Unit = b_2.c(870526260, { composer: Composer, changed: Int ->
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            o2_2.b(
                l0.b_2.a(),
                p_2.w(R.string.secure_deposit_successful_close_button_desc, composer),
                m_2.u(c1.f_2.a_2.a, 3),
                0L, composer, 384, 8
            )
        }
    }, false)

    // Label of the done button
    internal val lambda_2: (p1_2, Composer, Int) -> Unit = b_2.c(-1507529589, { _: p1_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            k9_2.b(
                p_2.w(R.string.secure_deposit_successful_done_button_label, composer),
                null, 0L, z_2.u(18), null, a0_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131030
            )
        }
    }, false)

    // Preview content
    internal val lambda_3: (Composer, Int) -> Unit = b_2.c(134258039, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Fixed sample values; the dollar sign is escaped so Kotlin does not read it as a
            // string template.
            SuccessfulSecureDepositBottomSheetDialogContent("Some transaction id", "\$100.00", null, composer, 54, 4)
        }
    }, false)

    // Preview content
    internal val lambda_4: (Composer, Int) -> Unit = b_2.c(-852041753, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Same sample arguments as lambda_3.
            SuccessfulSecureDepositBottomSheetDialogContent("Some transaction id", "\$100.00", null, composer, 54, 4)
        }
    }, false)
}
