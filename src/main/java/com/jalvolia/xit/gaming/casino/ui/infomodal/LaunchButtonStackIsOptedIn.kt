/*
 * Selector that is true only when the jackpot exists and its userOptStatus equals
 * PCJPOptStatus.OptedIn; a null jackpot compares unequal and gives false.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackIsOptedIn : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.jalvoLiaJackpot?.userOptStatus == PCJPOptStatus.OptedIn
}
