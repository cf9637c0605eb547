/*
 * Contract for reporting a game dismissal and page or game deeplinks to the lobby.
 */
package com.jalvolia.xit.gaming.casino.init

interface CasinoLobbyEventsProvider {
    fun handleGameDismissedEvent()
    fun listenForPageDeeplink(pageDeeplink:String)
    fun listenForGameDeeplink(gameDeeplink:String)
}
