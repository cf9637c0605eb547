/*
 * On a slider change, it hides the toast at once. After 300 ms, it dispatches the prize-threshold
 * update and then the other-user-won dismissal, the same steps as the hide-toast handler.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class AnnouncementToastViewSliderChanged(
    private val coroutineScope: CoroutineScope,
    private val visibleDelegate: MutableState<Boolean>,
    private val multiJackpotDispatch: (Action) -> Unit
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        visibleDelegate.value = false
        // launch returns immediately. If the scope is cancelled within the 300 ms, neither action
        // is dispatched, though the toast stays hidden.
        coroutineScope.launch {
            delay(300)
            multiJackpotDispatch(MultiJackpotDataActions.UpdateJackpotLargePrizeAmountToastThreshold)
            multiJackpotDispatch(MultiJackpotDataActions.DismissOtherUserWonToast)
        }
    }
}
