package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.functions.Function1

/**
 * A selector on the multi jackpot state that exposes whether the Jackpot Hub is enabled.
 */

object IsJackpotHubEnabledSelector : Function1<MultiJackpotState, Boolean> {
    override fun invoke(
        state: MultiJackpotState
    ): Boolean {
        // Reads the hub flag alone; it is not combined with isFeatureEnabled here.
        return state.isJackpotHubEnabled
    }
}
