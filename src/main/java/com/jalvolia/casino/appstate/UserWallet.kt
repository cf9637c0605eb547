/*
 * Holds wallet balances as Doubles, plus whether depositing is allowed.
 */
package com.jalvolia.casino.appstate

data class UserWallet(
    val canDeposit: Boolean,
    val totalBalance: Double,
    val gamingWalletBalance: Double,
    val importableBalance: Double
)
