/*
 * Declares the closed set of actions a multi-jackpot section can dispatch through the redux Action
 * type. Each action is a data class carrying only its payload, so actions with equal values
 * compare equal.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2

/**
 * Because the interface is sealed, a when expression over these actions can be exhaustive without
 * an else branch, and a new subtype must be handled there before it compiles.
 */
sealed interface JackpotSectionAction : Action {
    data class SetSectionType(val sectionType: JackpotV2AvailabilityStatus) : JackpotSectionAction
    data class OptIntoJackpot(val jackpotId: String) : JackpotSectionAction
    data class OptOutOfJackpot(val jackpotId: String) : JackpotSectionAction
    data class JackpotCellHasBeenTapped(
        val jackpotId: String,
        val gameId: String,
        val jackpotRank: Int,
        val inGame: Boolean
    ) : JackpotSectionAction
    /**
     * The model is nullable, so this action can also carry the absence of provider jackpot data.
     */
    data class SetProviderJackpot(val providerJackpotModelV2: ProviderJackpotModelV2?) : JackpotSectionAction
    data class HandleError(val error: JackpotError) : JackpotSectionAction
    data class SetJackpotWins(val jackpotWins: List<JackpotWon>) : JackpotSectionAction
    data class SetCurrentGameId(val gameId: String) : JackpotSectionAction
    data class SetSortedJackpotIds(val jackpotIds: List<String>) : JackpotSectionAction
    /**
     * This flag controls showing the tooltip, while the next action records separately whether it
     * has been seen.
     */
    data class ShowOptInAvailableJackpotToolTip(val showOptInAvailableJackpotToolTip: Boolean) : JackpotSectionAction
    data class SaveHasSeenOptInAvailableJackpotToolTip(val hasSeenToolTip: Boolean) : JackpotSectionAction
}
