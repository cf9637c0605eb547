/*
 * Declares the actions that each replace one wallet field in the casino state.
 */
package com.jalvolia.casino.appstate.actions

import com.jalvolia.redux.Action

sealed interface CasinoStateActions : Action {

    data class UpdateGamingWallet(val amount: Double) : CasinoStateActions

    data class UpdateTotalBalance(val amount: Double) : CasinoStateActions
    data class UpdateImportableBalance(val amount: Double) : CasinoStateActions
    /**
     * Carries a deposit flag rather than an amount.
     */
    data class UpdateDeposit(val canDeposit: Boolean) : CasinoStateActions

}
