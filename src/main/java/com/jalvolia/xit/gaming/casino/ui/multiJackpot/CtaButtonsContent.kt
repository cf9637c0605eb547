package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import ag.m_2
import c1.Modifier
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import r0.Composer
import r0.d0_2
import r2.Dp
import s.AnimatedVisibilityScope
import y.u1_2

/**
 * Animated CTA buttons content for the full-screen jackpot win.
 */
internal class CtaButtonsContent(
    private val onBackClicked: () -> Unit,
    private val onReviewClicked: () -> Unit,
    private val dirty: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val alignment = d0_2.a_5
        val modifier = m_2.y(
            u1_2.s(Modifier, Dp(Float.NaN), Dp(327f)),
            spacingDimensions.large,
            Dp(0f),
            spacingDimensions.large,
            Dp(40f),
            2,
        )
        // Forwards the change flags of the two callbacks to CtaButtons
        val shiftedDirty = dirty shr 9
        // Dirty bits 10–12 land in 0xe and bits 13–15 in 0x70; all other bits drop. For example,
        // 0x2400 shifts to 0x12 and passes through as 0x12.
        CtaButtons(
            onBackClicked,
            onReviewClicked,
            modifier,
            composer,
            (shiftedDirty and 0xe) or (shiftedDirty and 0x70),
            0,
        )
    }
}
