/*
 * Known operators with fixed id and config strings, plus Other for arbitrary ones.
 */
package com.jalvolia.accountplatform.core.model

/**
 * Operators supported by the SDK.
 */
sealed class APOperator(val id: String, open val config: String) {
    object JalvoLia : APOperator(id = "jalvolia", config = "jalvolia")
    object GoldenNugget : APOperator(id = "goldennugget", config = "gnog")
    /**
     * Other reuses one value as both id and config.
     */
    data class Other(val value: String) : APOperator(id = value, config = value)
}
