/*
 * A callback that sends a removal of the max-exceeded error for the given jackpot ids to the
 * multi-jackpot store, then hides the max-limit error in the list view.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class RemoveMaxLimitErrorAndHide(
    private val multiJackpotDispatch: (Action) -> Unit,
    private val maxLimitErrorJackpots: List<String>,
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        // The error kind is JackpotError.MaxExceededError converted with toString, paired with the
        // captured id list.
        multiJackpotDispatch(
            MultiJackpotDataActions.RemoveErrorJackpots(
                maxLimitErrorJackpots,
                JackpotError.MaxExceededError.toString()
            )
        )
        // Clears the show flag with false; the second argument is sent as null.
        listViewDispatch(
            JackpotListViewAction.SetShouldShowMaxLimitExceededError(false, null)
        )
    }
}
