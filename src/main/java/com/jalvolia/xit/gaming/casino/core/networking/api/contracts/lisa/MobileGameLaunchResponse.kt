/*
 * Gson-mapped launch response and its conversion into MobileGameLaunchModel. Both toModel
 * extensions treat the same nine fields the same way. They turn missing strings into empty ones
 * and a missing play mode into Demo. They differ only in which trailing jackpot slots they fill.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.MobileGameLaunchModel
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.ResponseStatus
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent or null JSON key reads as null; toModel decides the
 * fallback for each.
 */
data class MobileGameLaunchResponse(
    @SerializedName("url")
    val url: String?,
    @SerializedName("contentProvider")
    val contentProvider: String?,
    @SerializedName("providerApiUrl")
    val providerApiUrl: String?,
    @SerializedName("gameAssetsAttributeModel")
    val gameAssetsAttributeModel: GameAssetsAttributeModel?,
    @SerializedName("playMode")
    val playMode: PlayMode?,
    @SerializedName("gameGuid")
    val gameGuid: String?,
    @SerializedName("freeCreditNotificationSubscriptionChannel")
    val freeCreditChannel: String?,
    @SerializedName("responseStatus")
    val responseStatus: ResponseStatus?,
    @SerializedName("jackpotErrorCode")
    val jackpotErrorCode: String?,
    @SerializedName("playerJackpotDetails")
    val playerJackpotDetails: JackpotGameDetailsModel?,
    @SerializedName("providerGameId")
    val providerGameId: String?,
    @SerializedName("casinoProvider")
    val casinoProvider: String?
)

internal fun MobileGameLaunchResponse.toModel(): MobileGameLaunchModel {
    /**
     * Nine fields are passed by name, while the two trailing nulls are positional and so rely on
     * the constructor's parameter order. For example, a response with no url and no playMode
     * yields url "" and PlayMode.Demo. gameAssetsAttributeModel, responseStatus and
     * jackpotErrorCode pass through still nullable.
     */
    return MobileGameLaunchModel(
        url = this.url.orEmpty(),
        contentProvider = this.contentProvider.orEmpty(),
        providerApiUrl = this.providerApiUrl.orEmpty(),
        gameAssetsAttributeModel = this.gameAssetsAttributeModel,
        playMode = this.playMode ?: PlayMode.Demo,
        gameGuid = this.gameGuid.orEmpty(),
        freeCreditChannel = this.freeCreditChannel.orEmpty(),
        responseStatus = this.responseStatus,
        jackpotErrorCode = this.jackpotErrorCode,
        playerJackpotDetailsV1 = this.playerJackpotDetails,
        null,
        null
    )
}

// V2 responses fill the eleventh and twelfth model slots instead of the tenth
internal fun MobileGameLaunchResponseV2.toModel(): MobileGameLaunchModel {
    // Mirrors the V1 fallbacks field for field, so the versions differ only in the last three
    // arguments, which are positional and depend on parameter order.
    return MobileGameLaunchModel(
        url = this.url.orEmpty(),
        contentProvider = this.contentProvider.orEmpty(),
        providerApiUrl = this.providerApiUrl.orEmpty(),
        gameAssetsAttributeModel = this.gameAssetsAttributeModel,
        playMode = this.playMode ?: PlayMode.Demo,
        gameGuid = this.gameGuid.orEmpty(),
        freeCreditChannel = this.freeCreditChannel.orEmpty(),
        responseStatus = this.responseStatus,
        jackpotErrorCode = this.jackpotErrorCode,
        null,
        this.playerJackpotDetails,
        this.isProviderJackpotGame
    )
}
