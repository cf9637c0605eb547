/*
 * Selector that returns the game details guid from an info modal state as a non-null String.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackGuid : (GameInfoModalState) -> String {
    override fun invoke(it: GameInfoModalState): String = it.gameDetails.guid
}
