/*
 * Holds one error entry from a fallback lobby response. Gson maps each capitalized JSON key to a
 * nullable property, so a key that is absent stays null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.jalvolia.xit.gaming.casino.core.model.Meta
import com.google.gson.annotations.SerializedName

data class FallbackLobbyResponseError(
    @SerializedName("ErrorCode")
    val errorCode: String?,

    @SerializedName("FieldName")
    val fieldName: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Meta")
    val meta: Meta?,
)
