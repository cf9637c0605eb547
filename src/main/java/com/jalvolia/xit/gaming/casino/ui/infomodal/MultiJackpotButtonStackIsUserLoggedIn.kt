/*
 * Selector that passes the state's isUserLoggedIn flag through as a function object.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object MultiJackpotButtonStackIsUserLoggedIn : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.isUserLoggedIn
}
