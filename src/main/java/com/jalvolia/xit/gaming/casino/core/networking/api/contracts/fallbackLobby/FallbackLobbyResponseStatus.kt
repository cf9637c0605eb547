/*
 * Carries the overall status of a fallback lobby response as Gson parses it: an error code,
 * message, stack trace, meta and an optional list of per-field errors.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.jalvolia.xit.gaming.casino.core.model.Meta
import com.google.gson.annotations.SerializedName

data class FallbackLobbyResponseStatus(
    @SerializedName("ErrorCode")
    val errorCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("StackTrace")
    val stackTrace: String?,

    @SerializedName("Errors")
    val errors: List<FallbackLobbyResponseError>?,

    @SerializedName("Meta")
    val meta: Meta?,
)
