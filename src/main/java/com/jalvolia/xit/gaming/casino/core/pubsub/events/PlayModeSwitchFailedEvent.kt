package com.jalvolia.xit.gaming.casino.core.pubsub.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Failure event for play mode switch
 */
@Keep
data class PlayModeSwitchFailedEvent(

    @SerializedName("Conversion")
    val conversion: Boolean
)
