/*
 * Drives a small JsonRpcWebSocketClient subclass against a MockWebServer socket that records what
 * it receives and answers GetJackpot with the request's id. The first test sends one request and
 * checks the matched answer, the handshake headers and the tracked methods. The second closes live
 * sockets from the server side to check that pending subscriptions are dropped and that the client
 * reconnects only when canReconnect allows it. OkHttp threads append to the shared lists while the
 * test thread reads them, hence copy-on-write lists.
 */
package com.jalvolia.xit.gaming.core.websocket

import android.app.Application
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonRpcWebSocketClientTest {
    data class Jackpot(val amount: Int)

    /** A feed as a host app would subclass the abstract client. */
    private class JackpotFeed(tracking: TrackingCoordinator, private val url: String, private val allowReconnect: Boolean) :
        JsonRpcWebSocketClient(tracking, "9.9") {
        /**
         * Incremented on the socket's thread and read by the test thread in waitUntil, hence
         * volatile.
         */
        @Volatile var reconnects = 0
        override fun getSocketUrl() = url
        override val clientTypeName = "JackpotFeed"
        /**
         * A reconnect needs both the test's flag and the base class's check to pass.
         */
        override fun canReconnect(response: Response?) = allowReconnect && super.canReconnect(response)
        override fun onReconnect() { reconnects++; super.onReconnect() }
    }

    private val server = MockWebServer()
    private val serverSockets = CopyOnWriteArrayList<WebSocket>()
    private val received = CopyOnWriteArrayList<String>()
    private val tracked = CopyOnWriteArrayList<Map<String, Any>>()
    private val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { tracked += (event as OmnomEvent).props } })
    }
    /**
     * A getter, so each enqueue gets a fresh upgrade response; each socket handshake takes one
     * queued response.
     */
    private val upgrade get() = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { serverSockets += webSocket }
        override fun onMessage(webSocket: WebSocket, text: String) {
            received += text
            val request = JsonParser.parseString(text).asJsonObject
            // Only GetJackpot is answered; other methods such as SubscribeJackpot get no reply and
            // stay pending on the client.
            if (request["method"].asString == "GetJackpot") {
                webSocket.send("""{"jsonrpc":"2.0","id":"${request["id"].asString}","result":{"amount":1200},"error":null}""")
            }
        }
    })

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls every 20 ms for up to 8 s, then asserts, so a timeout fails the test.
     */
    private fun waitUntil(check: () -> Boolean) {
        val until = System.nanoTime() + 8_000_000_000L
        while (!check() && System.nanoTime() < until) Thread.sleep(20)
        assertTrue(check())
    }

    @Test
    fun aRequestIsAnsweredByItsIdWithTheClientHeadersOnTheSocket() = runBlocking {
        server.enqueue(upgrade)
        val feed = JackpotFeed(tracking, server.url("/jsonrpc").toString(), allowReconnect = true)

        feed.connect()
        // connect is expected to return with the socket already open.
        assertTrue(feed.isConnected)
        val answer = withTimeout(5_000) {
            feed.requestData<Map<String, String>, Jackpot>(mapOf("guid" to "g1"), "GetJackpot", object : TypeToken<JsonRpcResponseBase<Jackpot>>() {}.type)
        }

        assertEquals(Jackpot(1200), answer.result)
        assertNull(answer.error)
        assertFalse(feed.hasSubscriptions.value)
        val sent = JsonParser.parseString(received.single()).asJsonObject
        assertEquals("g1", sent["params"].asJsonObject["guid"].asString)
        val handshake = server.takeRequest()
        assertEquals("sbandroid", handshake.getHeader("X-Client-Name"))
        assertEquals("9.9", handshake.getHeader("X-Client-Version"))
        // Expected in order: the connection attempt, then the request under its method name.
        assertEquals(listOf("ConnectAttempt", "GetJackpot"), tracked.map { it["Method"] })
        feed.disconnect(true)
    }

    @Test
    fun anUnexpectedCloseDropsPendingSubscriptionsAndReconnectsOnlyWhenTheCheckAllows() = runBlocking {
        server.enqueue(upgrade)
        // One upgrade for the first connection and one for the reconnect.
        server.enqueue(upgrade)
        val feed = JackpotFeed(tracking, server.url("/jsonrpc").toString(), allowReconnect = true)
        feed.connect()
        val subscription = CoroutineScope(Dispatchers.IO).launch {
            feed.requestAndSubscribe<String, Jackpot>("g1", "SubscribeJackpot", object : TypeToken<JsonRpcResponseBase<Jackpot>>() {}.type).collect {}
        }
        waitUntil { feed.hasSubscriptions.value }

        // Closing from the server side with 1001 is the unexpected close that the test expects to
        // cause exactly one call to onReconnect.
        serverSockets.first().close(1001, "going away")

        waitUntil { feed.reconnects == 1 && feed.isConnected }
        // After the reconnect the client reports no subscriptions, even though the collecting
        // coroutine is still running.
        assertFalse(feed.hasSubscriptions.value)
        subscription.cancel()
        feed.disconnect(true)

        server.enqueue(upgrade)
        val refused = JackpotFeed(tracking, server.url("/jsonrpc").toString(), allowReconnect = false)
        refused.connect()
        // Three sockets in all: the first feed's original and reconnected ones, then this feed's.
        waitUntil { serverSockets.size == 3 }
        serverSockets.last().close(1001, "going away")

        // tracked is shared with the first feed, so the message is searched for anywhere in it
        // rather than by position.
        waitUntil { tracked.any { it["Message"] == "Reconnect check failed" } }
        assertFalse(refused.webSocketConnection.isReconnecting())
        assertFalse(refused.isConnected)
        assertEquals(0, refused.reconnects)
    }
}
