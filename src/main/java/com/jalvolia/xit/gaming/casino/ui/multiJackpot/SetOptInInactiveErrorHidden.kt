/*
 * A callback that only dispatches false to hide the opt-in inactive-or-unmatched error; unlike the
 * removal callbacks here, it sends nothing to the jackpot data store.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class SetOptInInactiveErrorHidden(
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        listViewDispatch(JackpotListViewAction.SetShouldShowOptInInactiveOrUnmatchedError(false))
    }
}
