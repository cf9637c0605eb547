/*
 * Carries fetched pending events, the re-poll delay in seconds, and a polling cutoff in hours.
 */
package com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract

data class PendingEventsResponse(
    val events: List<PendingEvent>,
    val secondsToRePoll: Int,
    val stopPollingAfterHours: Int,
)
