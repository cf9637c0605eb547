/*
 * Formats numbers as text. Integers get US grouping, so 1234567 becomes "1,234,567". Amounts use
 * their currency's locale, with the currency code appended unless the currency is USD.
 */
package com.jalvolia.accountplatform.accountpage.util

import java.text.NumberFormat
import java.util.Locale

fun Int.formatAsNumber(): String {
    return NumberFormat.getNumberInstance(Locale.US).format(this)
}

fun Double.formatCurrency(
    currency: Currency
): String {
    val amount = NumberFormat.getCurrencyInstance(currency.locale).format(this)

    if (currency != Currency.USD) {
        return "$amount ${currency.code}"
    } else {
        return amount
    }
}
