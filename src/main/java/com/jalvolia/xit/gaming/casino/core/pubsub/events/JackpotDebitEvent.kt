/*
 * Mutable record of an event id, a Float contribution value and a currency code.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

data class JackpotDebitEvent(
    var eventId: String,
    var contributionValue: Float,
    var currencyCode: String
)
