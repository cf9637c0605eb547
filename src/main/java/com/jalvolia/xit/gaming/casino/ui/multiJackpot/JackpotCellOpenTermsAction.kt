/*
 * Builds a no-argument callback that dispatches an open-terms action for the jackpot id it holds.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions

private class JackpotCellOpenTermsAction(
    private val jackpotCellDispatch: (Action) -> Unit,
    private val jackpotId: String,
) : () -> Unit by {
    /**
     * Each invocation dispatches a new action with the same id.
     */
    jackpotCellDispatch(JackpotCellActions.OpenJackpotTerms(jackpotId = jackpotId))
}
