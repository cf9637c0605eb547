package com.jalvolia.financialplatformsdk.balance

import java.math.BigDecimal

/** Data object holding different features of user balance in a wallet **/
data class FPUserBalance(
    val currencyCode: String,
    val balance: BigDecimal,
    val productBalance: BigDecimal,
    val importableBalance: BigDecimal,
    val promotionalAmount: BigDecimal,
    val lockedFundsBalance: BigDecimal,
)
