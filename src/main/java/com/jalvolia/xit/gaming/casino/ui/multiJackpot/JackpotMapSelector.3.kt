package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object JackpotMapSelector : (MultiJackpotState) -> Map<String, JackpotModelV2> {
    /**
     * Returns jackpotMap as it is; the input is a MultiJackpotState despite the parameter name.
     */
    override fun invoke(jackpotSectionState: MultiJackpotState): Map<String, JackpotModelV2> {
        return jackpotSectionState.jackpotMap
    }
}
