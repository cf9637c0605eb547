/*
 * Builds a MobileGameLaunchModel with a default for every field, so a caller names only the fields
 * it cares about.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GameAssetsAttributeModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.JackpotGameDetailsModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MultiJackpotGameDetails

/**
 * Defaults are Cash play mode, null for the nested objects and status, false for the jackpot flag,
 * and each string set to its own parameter name. Because jackpotErrorCode and
 * isProviderJackpotGame are non-null here, this builder cannot produce a model where either is
 * null. Being internal, it is visible only within its module.
 */
internal fun createTestMobileGameLaunchModel(
    gameGuid: String = "gameGuid",
    playMode: PlayMode = PlayMode.Cash,
    url: String = "url",
    contentProvider: String = "contentProvider",
    providerApiUrl: String = "providerApiUrl",
    gameAssetsAttributeModel: GameAssetsAttributeModel? = null,
    freeCreditChannel: String = "freeCreditChannel",
    responseStatus: ResponseStatus? = null,
    jackpotErrorCode: String = "jackpotErrorCode",
    playerJackpotDetailsV1: JackpotGameDetailsModel? = null,
    playerJackpotDetailsV2: MultiJackpotGameDetails? = null,
    isProviderJackpotGame: Boolean = false,
) = MobileGameLaunchModel(
    gameGuid = gameGuid,
    playMode = playMode,
    url = url,
    contentProvider = contentProvider,
    providerApiUrl = providerApiUrl,
    gameAssetsAttributeModel = gameAssetsAttributeModel,
    freeCreditChannel = freeCreditChannel,
    responseStatus = responseStatus,
    jackpotErrorCode = jackpotErrorCode,
    playerJackpotDetailsV1 = playerJackpotDetailsV1,
    playerJackpotDetailsV2 = playerJackpotDetailsV2,
    isProviderJackpotGame = isProviderJackpotGame,
)
