/*
 * Gson maps the server's game-launch reply onto this class: where to open the game, the content
 * provider and its API URL, the play mode, the response status and the player's jackpot state. The
 * jackpot data is nested as a MultiJackpotGameDetails object.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.ResponseStatus
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any key the server leaves out. The JSON key
 * freeCreditNotificationSubscriptionChannel is read into the shorter property freeCreditChannel.
 */
data class MobileGameLaunchResponseV2(
    @SerializedName("url") val url: String?,
    @SerializedName("contentProvider") val contentProvider: String?,
    @SerializedName("providerApiUrl") val providerApiUrl: String?,
    @SerializedName("gameAssetsAttributeModel") val gameAssetsAttributeModel: GameAssetsAttributeModel?,
    @SerializedName("playMode") val playMode: PlayMode?,
    @SerializedName("gameGuid") val gameGuid: String?,
    @SerializedName("freeCreditNotificationSubscriptionChannel") val freeCreditChannel: String?,
    @SerializedName("responseStatus") val responseStatus: ResponseStatus?,
    @SerializedName("jackpotErrorCode") val jackpotErrorCode: String?,
    @SerializedName("playerJackpotDetails") val playerJackpotDetails: MultiJackpotGameDetails?,
    @SerializedName("isProviderJackpotGame") val isProviderJackpotGame: Boolean?,
    @SerializedName("providerGameId") val providerGameId: String?,
    @SerializedName("casinoProvider") val casinoProvider: String?
)
