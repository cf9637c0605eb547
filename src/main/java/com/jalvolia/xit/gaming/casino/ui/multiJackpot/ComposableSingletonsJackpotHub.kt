/*
 * Holds one stored composable lambda that calls GetJackpotHubPreview with each jackpot argument
 * set to 1 and isGridStyle true.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable

object `ComposableSingletons$JackpotHubKt` {
    internal val lambda_1: @Composable () -> Unit = {
        GetJackpotHubPreview(
            progressiveJackpotIds = 1,
            progressiveJackpotValues = 1,
            mysteryJackpotIds = 1,
            mysteryJackpotValues = 1,
            isGridStyle = true
        )
    }
}
