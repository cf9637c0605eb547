/*
 * Carries a jackpot win's amount, its currency format string and an optional pot name.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

data class GameViewJackpotWonData(
    val amount: Double,
    val currencyFormat: String,
    val potName: String? = null,
)
