/*
 * Selects the auto-scroll flag from multi-jackpot state, for use as a state-mapping function.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object AnnouncementToastViewAutoScrollSelector : (MultiJackpotState) -> Boolean {

    override fun invoke(value: MultiJackpotState): Boolean = value.isAutoScrollEnabled
}
