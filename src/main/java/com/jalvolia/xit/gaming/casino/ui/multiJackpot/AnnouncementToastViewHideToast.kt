/*
 * Hides the toast at once by clearing the visibility state. After 300 ms, a coroutine in the given
 * scope dispatches the prize-threshold update and then the other-user-won dismissal.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class AnnouncementToastViewHideToast(
    private val coroutineScope: CoroutineScope,
    private val visibleDelegate: MutableState<Boolean>,
    private val multiJackpotDispatch: (Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        visibleDelegate.value = false
        // launch returns at once, so invoke does not wait. If the scope is cancelled within the
        // 300 ms, neither action is sent, but the toast stays hidden.
        coroutineScope.launch {
            delay(300)
            multiJackpotDispatch(MultiJackpotDataActions.UpdateJackpotLargePrizeAmountToastThreshold)
            multiJackpotDispatch(MultiJackpotDataActions.DismissOtherUserWonToast)
        }
    }
}
