package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list back to its first item.
private class ScrollListStateToStart(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Being suspend, this can only run inside a coroutine or another suspend function.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        listState.scrollToItem(0, 0)
    }
}
