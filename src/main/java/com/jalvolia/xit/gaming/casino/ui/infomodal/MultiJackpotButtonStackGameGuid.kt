/*
 * Selector that reads the game details guid and exposes it with a nullable String return type.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object MultiJackpotButtonStackGameGuid : (GameInfoModalState) -> String? {
    override fun invoke(it: GameInfoModalState): String? = it.gameDetails.guid
}
