/*
 * A lazy-list item that renders GameDetailsSection with a fixed scope and padding. The game guid
 * comes from a Compose State.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class GameInfoModalGameDetailsItem(
    val coroutineScope: CoroutineScope,
    val padding: PaddingValues,
    val gameGuidDelegate: State<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading gameGuidDelegate.value here subscribes this item to the State, so a guid change
        // recomposes it with the new value.
        GameDetailsSection(
            gameGuid = gameGuidDelegate.value,
            coroutineScope = coroutineScope,
            padding = padding
        )
    }
}
