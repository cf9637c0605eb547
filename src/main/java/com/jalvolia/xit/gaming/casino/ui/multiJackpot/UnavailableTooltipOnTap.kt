/*
 * Tap handler that shows a Material 3 tooltip. TooltipState.show suspends, so each tap launches it
 * in a new coroutine in the given scope.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
private class UnavailableTooltipOnTap (
    private val scope: CoroutineScope,
    private val tooltipState: TooltipState

) : () -> Unit {
    override fun invoke(){
        scope.launch {
            tooltipState.show()
        }
    }
}
