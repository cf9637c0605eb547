package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.functions.Function1

/**
 * A selector on the multi jackpot state that exposes whether the multi jackpot feature is enabled.
 */
object IsMultiJackpotEnabledSelector : Function1<MultiJackpotState, Boolean> {
    override fun invoke(
        state: MultiJackpotState
    ): Boolean {
        // Reports only isFeatureEnabled; the hub and toast flags have their own selectors.
        return state.isFeatureEnabled
    }
}
