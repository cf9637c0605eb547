/*
 * Gson maps the capitalized JSON keys JackpotId and FailureReason onto these fields, and either
 * may be null.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

import com.google.gson.annotations.SerializedName

data class PlayerContributionsFailureReason(
    @SerializedName("JackpotId")
    val jackpotId: String?,

    @SerializedName("FailureReason")
    val failureReason: String?,
)
