package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import o0.e5_2
import qh.CoroutineScope
import qh.launch

private class UnavailableTooltipOnTap (
    private val scope: CoroutineScope,
    private val tooltipState: e5_2

) : () -> Unit {
    /**
     * show() runs in a coroutine launched on scope, so invoke returns without waiting for it.
     */
    override fun invoke(){
        scope.launch {
            tooltipState.show()
        }
    }
}
