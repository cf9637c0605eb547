/*
 * Describes one batch opt error: a numeric type code, plus title and message.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class BatchOptError(
    val type: Int,
    val title: String,
    val message: String,
)
