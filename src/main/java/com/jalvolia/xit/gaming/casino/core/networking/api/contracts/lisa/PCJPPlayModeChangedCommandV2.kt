/*
 * Request body with a nullable session id plus a non-null list of jackpot ids, both under
 * capitalized JSON keys.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName

data class PCJPPlayModeChangedCommandV2(
    @SerializedName("PublicClientSessionId")
    val publicClientSessionId: String?,
    @SerializedName("JackpotIds")
    val jackpotIds: List<String>,
)
