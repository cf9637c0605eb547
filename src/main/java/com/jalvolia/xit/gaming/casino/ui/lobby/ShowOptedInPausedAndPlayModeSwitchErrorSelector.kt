package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.functions.Function1

/**
 * A selector on the multi jackpot state that exposes whether the opted-in-paused and play mode switch error should be shown.
 */
object ShowOptedInPausedAndPlayModeSwitchErrorSelector : Function1<MultiJackpotState, Boolean> {
    override fun invoke(
        state: MultiJackpotState
    ): Boolean {
        // Reads the stored error flag only; this selector never clears it once it is shown.
        return state.showOptedInPausedAndPlayModeSwitchError
    }
}
