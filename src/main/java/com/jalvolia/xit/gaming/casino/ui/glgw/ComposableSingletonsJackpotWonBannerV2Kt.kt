/*
 * Keeps four fixed composable lambdas as JVM-visible fields. Two draw nothing. The other two
 * render JackpotWonBannerV2 with hard-coded sample values, visibility on and click handlers that
 * do nothing, differing only in amount and size.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon

internal object ComposableSingletonsJackpotWonBannerV2Kt {
    @JvmField
    internal val lambda1: @Composable (() -> Unit) = @Composable { }

    @JvmField
    internal val lambda2: @Composable (() -> Unit) = @Composable { }

    @JvmField
    internal val lambda3: @Composable (() -> Unit) = @Composable {
        JackpotWonBannerV2(
            gameId = "123",
            amount = 78571.57,
            size = JackpotWon.Size.MEDIUM,
            currencyFormat = "$%s",
            isVisible = true,
            onOpenClicked = {},
            onReviewClicked = {},
        )
    }

    @JvmField
    internal val lambda4: @Composable (() -> Unit) = @Composable {
        // Uses the same arguments as lambda3 except for a larger amount and the LARGE size, so the
        // two banner sizes can be compared.
        JackpotWonBannerV2(
            gameId = "123",
            amount = 1245778.36,
            size = JackpotWon.Size.LARGE,
            currencyFormat = "$%s",
            isVisible = true,
            onOpenClicked = {},
            onReviewClicked = {},
        )
    }
}
