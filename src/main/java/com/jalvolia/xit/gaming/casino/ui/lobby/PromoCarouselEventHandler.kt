/*
 * Turns a lobby dispatch function into a PromoEvent handler that wraps each event in
 * PromoCarouselEventReceived and dispatches it.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions

internal fun PromoCarouselEventHandler(lobbyDispatch: (Action) -> Unit): (PromoEvent) -> Unit = {
    lobbyDispatch(CasinoLobbyActions.PromoCarouselEventReceived(event = it))
}
