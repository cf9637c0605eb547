/*
 * Holds one session id, which Gson writes and reads under the JSON key PublicClientSessionId.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class PublicMobilePlayModeRefreshCommand(
    @SerializedName("PublicClientSessionId")
    val publicClientSessionId: String
)
