/*
 * Selector that maps an info modal state to the guid of its game details.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackGameGuid : (GameInfoModalState) -> String {
    override fun invoke(it: GameInfoModalState): String = it.gameDetails.guid
}
