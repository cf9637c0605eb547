package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * A selector on the casino lobby state that exposes whether the featured jackpot snackbar has been shown.
 */
object HasJPSnackBarBeenShownSelector : Function1<CasinoLobbyState, Boolean> {
    override fun invoke(
        state: CasinoLobbyState
    ): Boolean {
        // Read-only: the selector reports the flag and never marks the snack bar as shown itself.
        return state.hasFeaturedJPSnackBarBeenShown
    }
}
