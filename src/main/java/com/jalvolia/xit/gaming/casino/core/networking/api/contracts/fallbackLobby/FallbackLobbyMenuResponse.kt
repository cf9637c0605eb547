/*
 * Wraps the list of fallback lobby menu items together with the status that Gson reads from
 * ResponseStatus.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.google.gson.annotations.SerializedName

data class FallbackLobbyMenuResponse(

    @SerializedName("Menus")
    val menus: List<FallbackLobbyMenuItem>?,

    @SerializedName("ResponseStatus")
    val responseStatus: FallbackLobbyResponseStatus?
)
