package com.jalvolia.xit.gaming.casino.core.pubsub.contract

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName

/**
 * Represents jackpot details for a provider.
 */
data class ProviderJackpotDetails(
    @SerializedName("GameGuids") val gameGuids: List<String>,
    @SerializedName("ProviderJackpot") val providerJackpot: ProviderJackpotResponse
)
