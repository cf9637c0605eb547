/*
 * Selects whether a jackpot section state flags the opt-in available jackpot tooltip for showing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object JackpotCellShowOptInTooltip : (JackpotSectionState) -> Boolean by { it.showOptInAvailableJackpotToolTip }
