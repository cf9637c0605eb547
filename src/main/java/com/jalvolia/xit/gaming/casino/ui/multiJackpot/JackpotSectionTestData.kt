/*
 * Groups jackpot ids by whether they are associated with a game, alongside error jackpots, jackpot
 * wins and optional provider jackpot models with their id sets.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2

/**
 * Only errorJackpots and jackpotWins can be reassigned after construction, and only the four
 * provider fields may be null.
 */
data class JackpotSectionTestData(
    val jackpotIds: HashSet<String>,
    val jackpotsAssociatedWithGame: List<String>,
    val jackpotsNotAssociatedWithGame: List<String>,
    var errorJackpots: List<String>,
    var jackpotWins: List<JackpotWon>,
    val providerJpAssociatedWithGameIds: Set<String>?,
    val providerJpAssociatedWithGame: ProviderJackpotModelV2?,
    val providerJpNotAssociatedWithGameIds: Set<String>?,
    val providerJpNotAssociatedWithGame: ProviderJackpotModelV2?
)
