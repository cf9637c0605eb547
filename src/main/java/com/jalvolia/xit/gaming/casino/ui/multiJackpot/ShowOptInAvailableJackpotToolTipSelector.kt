/*
 * Selector that reduces a JackpotSectionState to its showOptInAvailableJackpotToolTip flag.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object ShowOptInAvailableJackpotToolTipSelector : (JackpotSectionState) -> Boolean {
    override fun invoke(state: JackpotSectionState): Boolean = state.showOptInAvailableJackpotToolTip
}
