/*
 * Selector that is true only when a jackpot exists and its isPlayerContributedJackpot() returns
 * true; a null jackpot gives false.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackHasJackpot : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.jalvoLiaJackpot?.isPlayerContributedJackpot() ?: false
}
