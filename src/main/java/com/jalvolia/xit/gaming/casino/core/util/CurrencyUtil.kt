package com.jalvolia.xit.gaming.casino.core.util

import java.util.regex.Pattern

/**
 * Takes String param, removes every character other than digits and dots,
 * and parses the rest as a Double.
 *
 *  It won't validate how many decimals are in String param.
 */
fun formatCurrencyStringToDouble(amountString: String): Double {
    val pattern = Pattern.compile("[^\\d.]")
    val matcher = pattern.matcher(amountString)
    // Example: "$1,234.50" becomes "1234.50", which parses as 1234.5. An empty result or several
    // dots throws NumberFormatException.
    return matcher.replaceAll("").toDouble()
}

/**
 * Removes underscores from the string and parses the rest as a Double.
 * Returns null if the result is not a valid number.
 */
fun String.formatJPWidgetCurrencyFromString(): Double? =
    replace("_", "").toDoubleOrNull()
