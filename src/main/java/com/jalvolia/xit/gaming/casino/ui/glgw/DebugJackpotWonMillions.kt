/*
 * Dispatches a simulated jackpot win for the current user with a seven-digit amount, so the win
 * display can be tried at millions scale.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewJackpotWonData

private class DebugJackpotWonMillions(private val dispatch: (Action) -> Unit) : () -> Unit {
    override fun invoke() = dispatch(
        GameViewActions.CurrentUserWonJackpot(
            GameViewJackpotWonData(
                amount = 1234567.9,
                currencyFormat = "\$%s",
                potName = "test"
            )
        )
    )
}
