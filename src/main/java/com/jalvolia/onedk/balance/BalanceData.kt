/*
 * Pairs a balance amount with its currency, defaulting to zero in USD.
 */
package com.jalvolia.onedk.balance

data class BalanceData(
    val balance: Double = 0.0,
    val currency: Currency = Currency.USD,
)
