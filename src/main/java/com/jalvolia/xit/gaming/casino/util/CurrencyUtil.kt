/*
 * Formats Double amounts into display strings with a US-locale DecimalFormat using half-up
 * rounding, then places the number wherever the template's %s marker sits. The last function
 * builds such templates from a currency code.
 */
package com.jalvolia.xit.gaming.casino.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun formatFullNumberCurrency(
    amount: Double,
    currencyDisplayTemplate: String = "$%s",
    decimalPlaces: Int = 0,
): String {
    // For decimalPlaces 2 this is ".00", giving the pattern "#,##0.00", so 1234.5 formats as
    // "1,234.50".
    val decimal = if (decimalPlaces > 0) "." + "0".repeat(decimalPlaces) else ""
    val df = (NumberFormat.getInstance(Locale.US) as DecimalFormat?)?.apply {
        roundingMode = RoundingMode.HALF_UP
        applyPattern("#,##0$decimal")
    }
    return currencyDisplayTemplate.format(
        df?.format(amount) ?: amount,
    )
}

fun formatTruncatedCurrency(
    amount: Double,
    currencyDisplayTemplate: String = "$%s",
    showValuesOver100k: Boolean = false,
    shouldTruncateDecimalsAbove100: Boolean = true,
): String {
    // Above 100000 the number becomes the fixed text 100K+ unless showValuesOver100k is set.
    // Exactly 100000 still formats normally.
    if (amount > 100000 && !showValuesOver100k) return currencyDisplayTemplate.format("100K+")


    val df = (NumberFormat.getInstance(Locale.US) as DecimalFormat?)?.apply {
        roundingMode = RoundingMode.HALF_UP
    }

    var truncatedAmount = amount
    // Examples: 1234567 becomes 1.234567 and prints as "1.2 M". 1500 prints as "1.5K". 150.4
    // prints as "150" when shouldTruncateDecimalsAbove100 is true. 5.5 prints as "5.50".
    when {
        truncatedAmount >= 1000000 -> {
            truncatedAmount /= 1000000
            df?.applyPattern("0.# M")
        }

        truncatedAmount >= 1000 -> {
            truncatedAmount /= 1000
            df?.applyPattern("0.#K")
        }

        truncatedAmount >= 100 && shouldTruncateDecimalsAbove100 -> {
            df?.applyPattern("0")
        }

        else -> {
            df?.applyPattern("0.00")
        }
    }

    // Format amount, then remove the .00 if it exists
    val normalizedAmount = df?.format(truncatedAmount)
        ?.replace(Regex("\\.00$"), "")

    val formattedAmount = currencyDisplayTemplate.format((normalizedAmount ?: amount))

    return formattedAmount
}

fun mapCurrencyCodeToCurrencyDisplayTemplate(currencyCode: String): String {
    // Other codes are appended after the amount, so EUR gives "$%s EUR".
    return if (currencyCode == "USD") "$%s" else "$%s $currencyCode"
}
