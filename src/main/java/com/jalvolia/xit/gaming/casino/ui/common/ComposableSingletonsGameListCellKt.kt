/*
 * Holds fixed composable lambdas for list game cells; both must-hit lambdas pass isGridCell =
 * false, while the spins lambda takes no arguments.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsGameListCellKt {
    @JvmField
    internal val lambda_1: @Composable () -> Unit = { CasinoSpins() }

    @JvmField
    internal val lambda_2: @Composable () -> Unit = { MustHitByTime(isGridCell = false) }

    @JvmField
    internal val lambda_3: @Composable () -> Unit = { MustHitByAmount(isGridCell = false) }

}
