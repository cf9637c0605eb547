/*
 * Holds one account's currency code and its balances, each as a BigDecimal so the amounts stay
 * exact.
 */
package com.jalvolia.networking.profile

import java.math.BigDecimal

data class Account(
    val currencyCode: String,
    val balance: BigDecimal,
    val productBalance: BigDecimal,
    val importableBalance: BigDecimal,
    val promotionalAmount: BigDecimal,
    val lockedFundsBalance: BigDecimal
)
