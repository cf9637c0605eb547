package com.jalvolia.xit.gaming.casino.init

import com.jalvolia.xit.gaming.casino.model.JackpotOptStatusUpdate
import kotlinx.coroutines.flow.Flow

/**
 * Pairs an outbound opt-out tap callback with an inbound flow of opt status changes.
 */
interface JackpotActionsProvider {

    /**
     * A flow which reports player contribution opt status changes.
     */
    val jackpotOptStatusFlow: Flow<JackpotOptStatusUpdate>

    /**
     * Callback to inform the host app that the member has tapped the player contribution
     * opt-out button.
     */
    fun playerContributionOptOutButtonTapped(jackpotId: String)
}
