/*
 * Pushes the product config's default currency code into CurrencyRepository once the provider
 * reports it is initialized, and keeps following later config changes.
 */
@file:JvmName("ProductConfigProviderKt")

package com.jalvolia.gaming.productconfig.provider.contract

import com.jalvolia.mobilebase.common.financialplatform.CurrencyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun ProductConfigProvider.updateCurrencyCode() {
    CoroutineScope(Dispatchers.Default).launch {
        productConfigInitializedFlow
            .collectLatest { initialized ->
                if (!initialized) return@collectLatest
                // collectLatest cancels this inner collection whenever the initialized flag emits
                // again, so a later false stops updates until true returns.
                productConfigFlow
                    .map {
                        it.activeProductConfig.defaultCurrencyCode
                    }.stateIn(
                        scope = this,
                        started = SharingStarted.Eagerly,
                        initialValue = "USD",
                    ).collect {
                        // The state flow first yields USD, then each mapped code, and skips
                        // repeats of the same code.
                        CurrencyRepository.setActiveCurrencyCode(currencyCode = it)
                    }
            }
    }
}
