/*
 * Removes the opt-out error for the given jackpot ids just as RemoveOptOutErrorAndHide does, but
 * hides the provider-jackpot opt-out error instead of the general opt-out error.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class RemoveOptOutProviderErrorAndHide(
    private val multiJackpotDispatch: (Action) -> Unit,
    private val optOutErrorJackpots: List<String>,
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        // The error key is JackpotError.OptOutError's string form.
        multiJackpotDispatch(
            MultiJackpotDataActions.RemoveErrorJackpots(
                optOutErrorJackpots,
                JackpotError.OptOutError.toString()
            )
        )
        // Only the provider opt-out flag is set to false here.
        listViewDispatch(
            JackpotListViewAction.SetShowProviderJackpotOptOutError(false)
        )
    }
}
