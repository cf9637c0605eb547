package com.jalvolia.xit.gaming.casino.core.pubsub.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Event for Player Jackpot Contributions Failure
 */
@Keep
data class PlayerContributionsFailureEvent(
    @SerializedName("playerContributionsFailures")
    val playerContributionsFailures: List<PlayerContributionsFailureReason>?
)
