/*
 * A callback that asks the multi-jackpot data store to remove the wager-threshold errors for the
 * given jackpot ids, then hides the minimum-contribution notice in the list view.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class RemoveContributionErrorAndHide(
    private val multiJackpotDispatch: (Action) -> Unit,
    private val contributionJackpots: List<String>,
    private val listViewDispatch: (Action) -> Unit,
): () -> Unit {
    override fun invoke() {
        // The error kind is the literal "WagerAmountUnderThreshold", whereas the other removal
        // callbacks here name theirs through JackpotError's string form.
        multiJackpotDispatch(
            MultiJackpotDataActions.RemoveErrorJackpots(
                contributionJackpots,
                "WagerAmountUnderThreshold"
            )
        )
        // Dispatched second, after the removal request.
        listViewDispatch(
            JackpotListViewAction.SetShowMinimumPlayerContributionNotMet(false)
        )
    }
}
