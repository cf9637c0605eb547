/*
 * Holds the operator name and id that Gson reads into each FallbackLobbyMenuItem.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.google.gson.annotations.SerializedName

data class FallbackLobbyOperatorResponse(

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Id")
    val id: Int?
)
