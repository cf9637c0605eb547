/*
 * Request body holding one nullable session id, which Gson writes under a capitalized key.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName

data class PCJPPlayModeChangedCommand(
    @SerializedName("PublicClientSessionId")
    val publicClientSessionId: String?,
)
