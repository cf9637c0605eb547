/*
 * Maps a GameInfoModalState to its isMultiJackpotEnabled flag, for use as a store selector.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object GameInfoModalMultiJackpotSelector : (GameInfoModalState) -> Boolean {
    override fun invoke(gameInfoModalState: GameInfoModalState): Boolean {
        return gameInfoModalState.isMultiJackpotEnabled
    }
}
