/*
 * Gson request body for a game switch, in which gameGuid is the only nullable field and the other
 * three are required.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName

data class SwitchGameCommand(
    @SerializedName("GameGuid") val gameGuid: String?,
    @SerializedName("ProviderGameId") val providerGameId: String,
    @SerializedName("Provider") val provider: String,
    @SerializedName("PublicClientSessionId") val publicClientSessionId: String
)
