/*
 * Holds two composable lazy-list item bodies that each emit only a vertical Spacer, one sized by
 * NowGamesFABMenuListTopSpacing and the other by NowGamesFABMenuListBottomSpacing, with each value
 * read as dp.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsNowGamesFloatingActionButtonKt {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(NowGamesFABMenuListTopSpacing.dp))
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(NowGamesFABMenuListBottomSpacing.dp))
    }
}
