/*
 * A lazy-list item that emits only a Spacer whose height is the given topPadding. It puts vertical
 * space between modal items.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class GameInfoModalItemSpacer(private val topPadding: Dp) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            Modifier.height(topPadding)
        )
    }
}
