/*
 * Maps a GameInfoModalState to the guid string held in its gameDetails.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object GameInfoModalGameGuidSelector : (GameInfoModalState) -> String {
    override fun invoke(gameInfoModalState: GameInfoModalState): String {
        return gameInfoModalState.gameDetails.guid
    }
}
