/*
 * Dispatches a simulated jackpot win for the current user with a nine-digit amount, so the win
 * display can be tried with a very large value.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewJackpotWonData

private class DebugJackpotWonHundredMillions(private val dispatch: (Action) -> Unit) : () -> Unit {
    override fun invoke() = dispatch(
        GameViewActions.CurrentUserWonJackpot(
            GameViewJackpotWonData(
                amount = 112234567.99,
                currencyFormat = "\$%s",
                potName = "mega"
            )
        )
    )
}
