package com.jalvolia.accountplatform.accountpage.util

import java.util.Locale

/**
 * Currencies the account page shows balances in. [code] is the ISO 4217 code the balance service
 * sends, and [locale] is the locale whose currency format is used for amounts.
 */
enum class Currency(val code: String, val locale: Locale) {
    USD("USD", Locale.US),
    CAD("CAD", Locale.CANADA);

    companion object {
        /**
         * The currency for an ISO code, ignoring case; null for a code the account page does not
         * know.
         */
        fun from(code: String?): Currency? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
