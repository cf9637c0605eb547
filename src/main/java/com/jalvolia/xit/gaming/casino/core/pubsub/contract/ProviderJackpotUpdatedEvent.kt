package com.jalvolia.xit.gaming.casino.core.pubsub.contract

import com.google.gson.annotations.SerializedName

/**
 * Represents data received from pusher subscription for jackpot updates.
 */
data class ProviderJackpotUpdatedEvent(
    @SerializedName("ProviderJackpots") val providerJackpots: List<ProviderJackpotDetails>?,
    @SerializedName("Time") val time: String,
    @SerializedName("Version") val version: String
)
