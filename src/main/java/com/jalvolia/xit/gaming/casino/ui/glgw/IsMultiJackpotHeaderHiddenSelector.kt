/*
 * Reads the header-hidden flag straight from MultiJackpotState, with no other condition or default
 * applied.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object IsMultiJackpotHeaderHiddenSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(state: MultiJackpotState): Boolean = state.isMultiJackpotHeaderHidden
}
