/*
 * Immutable record of an id, name, level and Double amount, compared by all four fields.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

data class JackpotPotDetails(
    val id: String,
    val name: String,
    val level: String,
    val amount: Double
)
