/*
 * A selector that reads the update-available flag straight from the multi-jackpot state,
 * unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object JackpotUpdateAvailableSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(it: MultiJackpotState) = it.isJackpotUpdateAvailable
}
