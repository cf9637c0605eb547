/*
 * Returns the lobby's last-on-lobby-page timestamp as is, so a null value reaches the caller
 * unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

private object AnnouncementToastViewLobbyTimestampSelector : (CasinoLobbyState) -> Double? {

    override fun invoke(state: CasinoLobbyState): Double? {
        return state.timeStampOfUserLastOnCasinoLobbyPageInMs
    }
}
