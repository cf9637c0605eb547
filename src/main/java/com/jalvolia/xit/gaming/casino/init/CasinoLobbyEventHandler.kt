/*
 * Implements the lobby events contract by writing each event into the shared flows of
 * CasinoLobbyEventsListener. A dismissed game also triggers a PPW refresh through the injected
 * provider.
 */
package com.jalvolia.xit.gaming.casino.init

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CasinoLobbyEventHandler(
    val ppwRefreshEventProvider: PPWRefreshEventProvider,

    ) : CasinoLobbyEventsProvider {
    override fun handleGameDismissedEvent() {
        // emit runs before fetchPPW in the same coroutine, so the refresh starts only after
        // current collectors have received the dismissed signal.
        CoroutineScope(Dispatchers.IO).launch {
            CasinoLobbyEventsListener.gameDismissedFlow.emit(true)
            ppwRefreshEventProvider.fetchPPW()
        }
    }

    override fun listenForGameDeeplink(gameDeeplink: String){
        // StateFlow skips equal values, so the same deeplink sent twice in a row notifies
        // collectors once.
        CasinoLobbyEventsListener.gameDeeplinkFlow.update { gameDeeplink }
    }

    override fun listenForPageDeeplink(pageDeeplink: String){
        CasinoLobbyEventsListener.pageDeeplinkFlow.update { pageDeeplink }
    }

}
