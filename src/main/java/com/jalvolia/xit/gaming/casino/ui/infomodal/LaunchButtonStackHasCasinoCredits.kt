/*
 * Selector that reports whether the info modal's game details have hasCasinoCredits set.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackHasCasinoCredits : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.gameDetails.hasCasinoCredits
}
