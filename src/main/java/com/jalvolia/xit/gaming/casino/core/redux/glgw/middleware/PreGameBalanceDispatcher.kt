package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import java.math.BigDecimal

/**
 * Dispatches updates to the stored pre game balance
 */
internal class PreGameBalanceDispatcher(
    private val dispatch: (Action) -> Unit
) : (BigDecimal) -> Unit {

    /**
     * Dispatches updates to the stored pre game balance
     *
     * @param balance The latest balance returned from the service call.
     */
    override fun invoke(balance: BigDecimal) {
        // Every balance is forwarded unfiltered, so the stored pre game balance is the last value
        // that arrived.
        dispatch(GameLaunchActions.UpdatePreGameBalance(balance))
    }
}
