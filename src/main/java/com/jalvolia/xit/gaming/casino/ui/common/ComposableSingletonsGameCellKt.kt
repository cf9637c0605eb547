/*
 * Holds fixed composable lambdas, each stored once in a JVM static field, that draw parts of a
 * game cell: live games, casino spins, must-hit-by-amount, and a cell without a jackpot banner in
 * its default and selected states.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsGameCellKt {
    @JvmField
    internal val lambda_1: @Composable () -> Unit = { LiveGames() }

    @JvmField
    internal val lambda_2: @Composable () -> Unit = { CasinoSpins() }

    @JvmField
    internal val lambda_3: @Composable () -> Unit = { MustHitByAmount() }

    @JvmField
    internal val lambda_4: @Composable () -> Unit = {
        com.jalvolia.xit.gaming.casino.ui.common.GameCellWithoutJackpotBanner(
            guid = "",
            onClick = { },
            onInfoClick = { },
        )
    }

    /**
     * Differs from lambda_4 only by passing isSelected = true.
     */
    @JvmField
    internal val lambda_5: @Composable () -> Unit = {
        com.jalvolia.xit.gaming.casino.ui.common.GameCellWithoutJackpotBanner(
            guid = "",
            onClick = { },
            onInfoClick = { },
            isSelected = true,
        )
    }

}
