package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

/**
 * Reads from the state whether the game info modal is showing.
 */
internal object IsGameInfoModalShowing: (GameInfoModalState) -> Boolean {
    /**
     * A singleton selector, so every caller gets the same function instance.
     */
    override fun invoke(state: GameInfoModalState): Boolean {
        return state.isGameInfoModalShowing
    }
}
