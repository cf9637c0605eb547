package com.jalvolia.financialplatformsdk.balance.exception

/**
 * Specific [BalancesException] class that represents a failure due to the user's currency code not having a matching
 * balance retrievable.
 */
class BalanceUnavailableForCurrencyException(currencyCode: String) : BalancesException("Balance is unavailable for $currencyCode")
