/*
 * A no-argument callback that, when invoked, sends the action dismissing the jackpot opt banner to
 * the list view's dispatch function.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class DismissOptBanner(
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        listViewDispatch(
            JackpotListViewAction.DismissJackpotOptBanner
        )
    }
}
