/*
 * Enumerates product lines, each with a string value and a separate short marketing label.
 */
package com.jalvolia.app

/**
 * Indicates a product line that an app or component supports
 */
enum class DkProduct(val value: String) {
    SPORTSBOOK("sportsbook"),
    CASINO("casino"),
    GNOG("gnog"),
    LOTTERY("lottery"),
    TEMPLATE("template");

    /**
     * The else branch is reached only by TEMPLATE, which gets "UNKNOWN"; for example, CASINO has
     * the value "casino" but the label "dkcs".
     */
    val marketingLabel: String
        get() = when (this) {
            SPORTSBOOK -> SPORTSBOOK_MARKETING_LABEL
            CASINO -> CASINO_MARKETING_LABEL
            GNOG -> GNOG_MARKETING_LABEL
            LOTTERY -> LOTTERY_MARKETING_LABEL
            else -> UNKNOWN_MARKETING_LABEL
        }

    companion object {
        private const val SPORTSBOOK_MARKETING_LABEL = "dksb"
        private const val CASINO_MARKETING_LABEL = "dkcs"
        private const val GNOG_MARKETING_LABEL = "gnog"
        private const val LOTTERY_MARKETING_LABEL = "lottery"
        private const val UNKNOWN_MARKETING_LABEL = "UNKNOWN"
    }
}
