package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.functions.Function1

/**
 * A selector on the multi jackpot state that exposes whether the multi jackpot toast is enabled.
 */
object IsMultiJackpotToastEnabledSelector : Function1<MultiJackpotState, Boolean> {
    override fun invoke(
        state: MultiJackpotState
    ): Boolean {
        // Reports isToastEnabled alone; it is not combined with isFeatureEnabled here.
        return state.isToastEnabled
    }
}
