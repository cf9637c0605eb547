/*
 * Selector that passes the state's isOptOutButtonLoading flag through unchanged as a function
 * object.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackIsOptOutButtonLoading : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.isOptOutButtonLoading
}
