/*
 * Selects the jackpot hub flag from multi-jackpot state, for use as a state-mapping function.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object AnnouncementToastViewJackpotHubSelector : (MultiJackpotState) -> Boolean {

    override fun invoke(value: MultiJackpotState): Boolean = value.isJackpotHubEnabled
}
