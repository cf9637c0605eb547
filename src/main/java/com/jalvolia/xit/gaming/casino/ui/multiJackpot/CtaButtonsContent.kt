/*
 * Renders the CTA buttons as composable content for an animated-visibility scope, passing the back
 * and review callbacks unchanged to CtaButtons with a width-capped, padded modifier.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedVisibilityScope

/**
 * Animated CTA buttons content for the full-screen jackpot win.
 */
internal class CtaButtonsContent(
    private val onBackClicked: () -> Unit,
    private val onReviewClicked: () -> Unit,
    private val dirty: Int,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Width is capped before padding is applied, so the 327dp limit includes the horizontal
        // padding; the padding runs start, top, end, bottom: large sides, no top, 40dp bottom.
        val modifier = Modifier.widthIn(max = 327.dp).padding(
            spacingDimensions.large,
            Dp(0f),
            spacingDimensions.large,
            Dp(40f),
        )
        CtaButtons(
            onBackClicked,
            onReviewClicked,
            modifier,
        )
    }
}
