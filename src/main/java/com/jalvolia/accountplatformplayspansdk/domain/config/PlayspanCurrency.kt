package com.jalvolia.accountplatformplayspansdk.domain.config

/**
 * Information about a currency (codes and strings for the Playspan UI).
 *
 * @property code the code of the currency type (e.g. "USD")
 * @property template placeholder string for replacing a number value with the currency. (e.g. "${'$'}{0}")
 */
data class PlayspanCurrency(
    val code: String,
    val template: String
) {
    companion object {
        /**
         * Getter builds a new instance on each access; the escaped dollar keeps "${0}" literal.
         */
        val default get() = PlayspanCurrency("USD", "\${0}")
    }
}
