/*
 * Checks the order of effects when CasinoLobbyEventHandler handles a dismissed game. A collector
 * of CasinoLobbyEventsListener.gameDismissedFlow starts undispatched on an unconfined scope, so it
 * is already waiting for the first value when handleGameDismissedEvent runs. The test expects its
 * lobby refresh to be recorded before the PPW provider's fetchPPW, waits at most five seconds for
 * the fetch through the latch, and cancels the collector at the end.
 */
package com.jalvolia.xit.gaming.casino.init

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CasinoLobbyEventHandlerTest {
    @Test
    fun aDismissedGameReachesTheLobbyListenerBeforeThePersonalPromotionsAreFetched() {
        val order = CopyOnWriteArrayList<String>()
        val fetched = CountDownLatch(1)
        val handler = CasinoLobbyEventHandler(object : PPWRefreshEventProvider {
            override fun fetchPPW() { order += "fetchPPW"; fetched.countDown() }
        })
        val lobby = CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.UNDISPATCHED) {
            if (CasinoLobbyEventsListener.gameDismissedFlow.first()) order += "lobby refresh"
        }

        handler.handleGameDismissedEvent()

        assertTrue(fetched.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("lobby refresh", "fetchPPW"), order)
        lobby.cancel()
    }
}
