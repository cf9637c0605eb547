/*
 * Holds one pending event: a numeric id plus its arbitrary key-value payload.
 */
package com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract

data class PendingEvent(
    val eventId: Long,
    val eventData: Map<String, Any>,
)
