/*
 * Turns wallet actions into new casino state; each matched action copies the state with exactly
 * one wallet field replaced.
 */
package com.jalvolia.casino.appstate.reducer

import com.jalvolia.casino.appstate.CasinoState
import com.jalvolia.casino.appstate.actions.CasinoStateActions
import com.jalvolia.redux.Action

/**
 * Handles changes to the user wallet portion of the Casino State.
 * */
val userWalletReducer: (CasinoState, Action) -> CasinoState = { state, action ->
    when (action) {
        is CasinoStateActions.UpdateDeposit -> {
            state.copy(userWallet = state.userWallet.copy(canDeposit = action.canDeposit))
        }

        is CasinoStateActions.UpdateGamingWallet -> {
            state.copy(userWallet = state.userWallet.copy(gamingWalletBalance = action.amount))
        }

        is CasinoStateActions.UpdateTotalBalance -> {
            // E.g. UpdateTotalBalance(50.0) sets totalBalance to 50.0; canDeposit and other
            // balances keep their values.
            state.copy(userWallet = state.userWallet.copy(totalBalance = action.amount))
        }

        is CasinoStateActions.UpdateImportableBalance -> {
            state.copy(userWallet = state.userWallet.copy(importableBalance = action.amount))
        }

        else -> {
            // Any other action returns the same state instance, so unrelated dispatches change
            // nothing.
            state
        }
    }
}
