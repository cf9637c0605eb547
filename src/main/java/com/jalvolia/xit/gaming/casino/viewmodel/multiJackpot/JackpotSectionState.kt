/*
 * Immutable snapshot of a jackpot section's state, as held by the Store in
 * JackpotSectionViewModel.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2

/**
 * With every default applied, a no-argument instance is an Unavailable section with no game,
 * jackpots, wins or provider data, and the tooltip hidden.
 */
data class JackpotSectionState(
    val sectionType: JackpotV2AvailabilityStatus = JackpotV2AvailabilityStatus.Unavailable,
    val currentGameId: String = "",
    val alreadySortedJackpots: List<String> = listOf(),
    val jackpotWins: List<JackpotWon> = listOf(),
    val providerJackpot: ProviderJackpotModelV2? = null,
    val showOptInAvailableJackpotToolTip: Boolean = false,
)
