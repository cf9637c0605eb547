/*
 * Maps a GameInfoModalState to its gameDetails object, unchanged, for use as a store selector.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameDetails
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object GameInfoModalGameDetailsSelector : (GameInfoModalState) -> GameDetails {
    override fun invoke(gameInfoModalState: GameInfoModalState): GameDetails {
        return gameInfoModalState.gameDetails
    }
}
