/*
 * Process-wide holder of the active currency code, starting at USD; setActiveCurrencyCode replaces
 * it and readers observe the read-only flow.
 */
package com.jalvolia.mobilebase.common.financialplatform

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object CurrencyRepository {

    private val _activeCurrencyCode = MutableStateFlow("USD")

    val activeCurrencyCode = _activeCurrencyCode.asStateFlow()

    fun setActiveCurrencyCode(currencyCode: String) {
        _activeCurrencyCode.value = currencyCode
    }
}
