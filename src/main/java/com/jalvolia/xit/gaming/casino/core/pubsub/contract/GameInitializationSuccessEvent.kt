package com.jalvolia.xit.gaming.casino.core.pubsub.contract

import com.google.gson.annotations.SerializedName

/**
 * Event triggered when game initialization is successful.
 */
data class GameInitializationSuccessEvent(
    @SerializedName("playSpanClientKey")
    val playSpanClientKey: String = "",

    @SerializedName("publicClientSessionId")
    val publicClientSessionId: String = "",

    @SerializedName("redeemableInitializationContextId")
    val redeemableInitializationContextId: String = ""
)
