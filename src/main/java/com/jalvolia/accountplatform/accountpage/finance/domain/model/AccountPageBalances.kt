package com.jalvolia.accountplatform.accountpage.finance.domain.model

/**
 * Represents a user's finance balances within the account page.
 *
 * This data class holds financial details, including a playable balance with a currency
 * code and a separate balance for "Crowns".
 *
 * @property playableBalance The user's current playable balance. Defaults to 0.0.
 * @property playableBalanceLoadError Indicates if loading the playable balance failed. Defaults to false.
 * @property currencyCode The currency code for the playable balance.
 * Defaults to "USD".
 * @property crownsBalance The user's current Crowns balance. Defaults to 0.0.
 * @property crownsBalanceLoadError Indicates if loading the crowns balance failed. Defaults to false.
 */
data class AccountPageBalances(
    val playableBalance: Double = 0.0,
    val playableBalanceLoadError: Boolean = false,
    val currencyCode: String = "USD",
    val crownsBalance: Double = 0.0,
    val crownsBalanceLoadError: Boolean = false
)
