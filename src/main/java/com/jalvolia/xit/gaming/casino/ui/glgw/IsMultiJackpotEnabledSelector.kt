/*
 * Returns the multi-jackpot state's isFeatureEnabled flag as is, with no other conditions applied.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object IsMultiJackpotEnabledSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(state: MultiJackpotState): Boolean = state.isFeatureEnabled
}
