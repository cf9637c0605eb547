/*
 * Bundles one lobby game with its response status, unrestricted free-credit balance and provider
 * and player jackpot data in one value.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PlayerJackpotResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse

/**
 * Every field except playerJackpots is nullable; that list cannot be null but may be empty.
 */
data class PublicGameModelV5(
    val game: LobbyGameResponse?,
    val responseStatus: ResponseStatus?,
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    val providerJackpot: ProviderJackpotResponse?,
    val playerJackpots: List<PlayerJackpotResponseV2>
)
