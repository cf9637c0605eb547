/*
 * Formats an amount as money, using the default locale's number layout with the given currency's
 * symbol.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ConvertAmountToCurrencyStringUseCase{

    operator fun invoke(amount: Double, currencyCode: String): String{
        // Throws IllegalArgumentException when the code is not a known ISO 4217 currency.
        val code : Currency = Currency.getInstance(currencyCode)
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { this.currency = code }.format(amount)
    }
}
