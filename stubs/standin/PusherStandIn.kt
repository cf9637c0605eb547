// Stand-in for the app's remote services (README, "Stand-in servers"): the Pusher websocket
// (Pusher protocol 7 over Java-WebSocket's server on TLS 1.2) that the real Pusher client connects
// to. It checks private-channel signatures made by the channel authorisation route and sends
// the events a run's data names (product-config.json `pusherEvents`) on subscription, or that a
// call to [push] gives.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLParameters
import kotlin.concurrent.thread
import org.java_websocket.WebSocket
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.SSLParametersWebSocketServerFactory
import org.java_websocket.server.WebSocketServer

class PusherStandIn(private val st: StandInState, address: InetSocketAddress, ssl: SSLContext?) : WebSocketServer(address) {
    private val started = CompletableFuture<Unit>()
    private val appKey get() = st.config.s("pusherKey", "PUSHER_KEY_PROD_PLACEHOLDER")

    /** A socket's Pusher id and subscribed channels (the socket's attachment). */
    private class Sub(val socketId: String = "${(1000..9999).random()}.${(100000..999999).random()}") {
        val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    init {
        isReuseAddr = true
        connectionLostTimeout = 0 // the Pusher client keeps the socket alive with pusher:ping
        decoders.forEach { it.isDaemon = true }
        // TLS 1.2 only: the library's SSL channel (SSLSocketChannel2) loses the upgrade request on some TLS 1.3 handshakes.
        val tls = Executors.newCachedThreadPool { r -> Thread(r, "standin-pusher-tls").apply { isDaemon = true } }
        if (ssl != null) setWebSocketFactory(SSLParametersWebSocketServerFactory(ssl, tls, SSLParameters(null, arrayOf("TLSv1.2"))))
    }

    /** Serves on a daemon thread once bound; throws if binding fails. */
    override fun start() {
        thread(isDaemon = true, name = "standin-pusher") { run() }
        started.get(10, TimeUnit.SECONDS)
    }

    override fun stop() = stop(1000)

    /** Sends [event] with [data] (any value Gson writes) to every socket subscribed to [channel]; returns how many got it. */
    fun push(channel: String, event: String, data: Any): Int {
        val text = if (data is String) data else st.gson.toJson(data)
        val targets = connections.filter { channel in (it.getAttachment<Sub>()?.channels ?: emptySet()) }
        targets.forEach { send(it, event, channel, text) }
        return targets.size
    }

    private fun signature(socketId: String, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(st.config.s("pusherSecret", "stand-in-secret").toByteArray(), "HmacSHA256")) }
        return appKey + ":" + mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    override fun onStart() { started.complete(Unit) }

    override fun onError(conn: WebSocket?, ex: Exception) { if (conn == null) started.completeExceptionally(ex) }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val sub = Sub().also { conn.setAttachment(it) }
        val key = handshake.resourceDescriptor.substringAfter("/app/", "").substringBefore('?')
        if (key != appKey) {
            send(conn, "pusher:error", null, """{"message":"App key $key not in this cluster","code":4001}""")
            conn.close(4001)
        } else send(conn, "pusher:connection_established", null, """{"socket_id":"${sub.socketId}","activity_timeout":120}""")
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val sub = conn.getAttachment<Sub>() ?: return
        val msg = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return }
        val raw = msg.get("data")
        val data = when {
            raw == null -> JsonObject()
            raw.isJsonObject -> raw.asJsonObject
            else -> try { JsonParser.parseString(raw.asString).asJsonObject } catch (e: Exception) { JsonObject() }
        }
        val channel = data.s("channel")
        when (msg.s("event")) {
            "pusher:ping" -> send(conn, "pusher:pong", null, "{}")
            "pusher:unsubscribe" -> sub.channels -= channel
            "pusher:subscribe" -> if ((channel.startsWith("private-") || channel.startsWith("presence-")) && data.s("auth") != signature(sub.socketId, channel)) {
                send(conn, "pusher:subscription_error", channel, """{"type":"AuthError","error":"Invalid signature","status":401}""")
            } else {
                sub.channels += channel
                send(conn, "pusher_internal:subscription_succeeded", channel, "{}")
                st.config.objs("pusherEvents").filter { it.s("channel") == channel }.forEach { e ->
                    send(conn, e.s("event"), channel, e.get("data")?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: "{}")
                }
            }
        }
    }

    private fun send(conn: WebSocket, event: String, channel: String?, data: String) {
        val msg = JsonObject().apply {
            addProperty("event", event)
            if (channel != null) addProperty("channel", channel)
            addProperty("data", data)
        }
        try { conn.send(msg.toString()) } catch (e: WebsocketNotConnectedException) { }
    }
}
