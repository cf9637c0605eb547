/*
 * Selector that passes the state's isUserLoggedIn flag through as a (GameInfoModalState) ->
 * Boolean function object.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object LaunchButtonStackIsUserLoggedIn : (GameInfoModalState) -> Boolean {
    override fun invoke(it: GameInfoModalState): Boolean = it.isUserLoggedIn
}
