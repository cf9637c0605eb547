/*
 * A callback that removes the opt-out error for the given jackpot ids from the multi-jackpot data,
 * then dispatches false so the list view stops showing its opt-out error.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class RemoveOptOutErrorAndHide(
    private val multiJackpotDispatch: (Action) -> Unit,
    private val optOutErrorJackpots: List<String>,
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        // The error kind is JackpotError.OptOutError converted with toString, the same key that
        // RemoveOptOutProviderErrorAndHide uses.
        multiJackpotDispatch(
            MultiJackpotDataActions.RemoveErrorJackpots(
                optOutErrorJackpots,
                JackpotError.OptOutError.toString()
            )
        )
        // Dispatched second, after the removal request.
        listViewDispatch(
            JackpotListViewAction.SetShouldShowOptOutError(false)
        )
    }
}
