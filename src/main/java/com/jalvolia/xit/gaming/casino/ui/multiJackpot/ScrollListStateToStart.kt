package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import qh.g0_2
import z.s0_2

// Scrolls the list back to its first item.
private class ScrollListStateToStart(
    private val listState: s0_2
) : suspend (g0_2) -> Unit {
    /**
     * Being suspend, this can only run inside a coroutine or another suspend function.
     */
    override suspend fun invoke(coroutineScope: g0_2) {
        listState.j(0, 0)
    }
}
