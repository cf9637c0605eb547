/*
 * Holds one stored composable lambda that places JackpotFooterView inside a Column whose children
 * are spaced 8 dp apart vertically.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object `ComposableSingletons$JackpotFooterViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            JackpotFooterView()
        }
    }
}
