/*
 * Holds, as one immutable value, what a mobile casino game launch needs: the launch URL and
 * provider details, play mode, response status and two forms of player jackpot details.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GameAssetsAttributeModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.JackpotGameDetailsModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MultiJackpotGameDetails

/**
 * As a data class, equality, hashing, copy and toString cover all twelve properties; the status,
 * the asset attributes, both jackpot detail fields and the provider jackpot flag may each be null
 * on their own.
 */
data class MobileGameLaunchModel(
    val url: String,
    val contentProvider: String,
    val providerApiUrl: String,
    val gameAssetsAttributeModel: GameAssetsAttributeModel?,
    val playMode: PlayMode,
    val gameGuid: String,
    val freeCreditChannel: String,
    val responseStatus: ResponseStatus?,
    val jackpotErrorCode: String?,
    val playerJackpotDetailsV1: JackpotGameDetailsModel?,
    val playerJackpotDetailsV2: MultiJackpotGameDetails?,
    val isProviderJackpotGame: Boolean?,
)
