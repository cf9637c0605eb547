/*
 * Holds one box-scoped lambda that draws its integer argument as text, so index 3 shows "3".
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.BoxScope

object ComposableSingletonsListHelpersKt {
    @JvmField
    internal val lambda_1: @Composable BoxScope.(Int) -> Unit =
        { index -> Text(index.toString()) }

}
