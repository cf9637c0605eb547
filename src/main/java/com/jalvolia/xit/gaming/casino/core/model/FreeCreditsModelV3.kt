/*
 * Bundles free-credit data into one value: current and upcoming games, the unrestricted credit
 * account and balance, the individual credit entries, jackpots, and two string fields.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.FreeCreditAccount
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.UnrestrictedFreeCreditBalance

/**
 * Only the account and balance may be null; the lists may be empty, and without Gson annotations
 * the property names are used as JSON keys.
 */
data class FreeCreditsModelV3 (
    val games: List<GameModelV5>,
    val upcomingGames: List<GameModelV5>,
    val unrestrictedFreeCreditAccounts: FreeCreditAccount?,
    val unrestrictedFreeCreditBalance: UnrestrictedFreeCreditBalance?,
    val unrestrictedFreeCredits: List<FreeCreditBalanceModel>,
    val jackpots: List<PlayerJackpotModel>,
    val fbJWT: String,
    val lobbyMatchedGamesFbPath: String
)
