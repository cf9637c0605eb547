package com.jalvolia.pubsub.websockets

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.tracking.RealTimeUpdatesTracker
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * One web socket to one URL, with reconnects. Setting the URL opens the socket; when it closes or
 * fails without [disconnect] having been asked for, and reconnects are on, it is opened again after
 * a growing delay (1 s, 2 s, 4 s ... at most 30 s), as long as the reconnect check allows it. Every
 * event goes to the [SocketMessageListener]; disconnects are tracked with the
 * [RealTimeUpdatesTracker] when one is set.
 */
class WebSocketConnection {

    private val lock = Any()

    private var logging = false
    private var tracker: RealTimeUpdatesTracker? = null
    private var listener: SocketMessageListener? = null
    private var reconnectCheck: (Response?) -> Boolean = { true }
    private var config = WebSocketConfig()
    private var client: OkHttpClient? = null
    private var headers: Map<String, String> = emptyMap()
    private var socketUrl: String? = null

    private var reconnectsEnabled = false
    private var webSocket: WebSocket? = null
    private var closeRequested = false
    private var pendingReconnect: ScheduledFuture<*>? = null
    private var connectedAt = 0L
    private var lastConnectionDuration = 0L

    @Volatile
    private var state = WSConnectionState.DISCONNECTED

    @Volatile
    private var reconnecting = false

    @Volatile
    private var retryCount = 0

    fun setLogging(enabled: Boolean) {
        logging = enabled
    }

    fun setTracking(tracker: RealTimeUpdatesTracker?) {
        this.tracker = tracker
    }

    fun setListener(listener: SocketMessageListener) {
        this.listener = listener
    }

    /**
     * Asked before each reconnect with the failed handshake's response, if any; false stops
     * reconnecting.
     */
    fun setReconnectCheck(check: (Response?) -> Boolean) {
        reconnectCheck = check
    }

    /**
     * Applies to the next socket that is opened.
     */
    fun setWebSocketConfig(config: WebSocketConfig) {
        synchronized(lock) {
            this.config = config
            client = null
        }
    }

    /**
     * Sent with the handshake of the next socket that is opened.
     */
    fun setHeaders(headers: Map<String, String>) {
        this.headers = headers.toMap()
    }

    fun turnOnReconnects(enabled: Boolean) {
        synchronized(lock) {
            reconnectsEnabled = enabled
            if (!enabled) {
                cancelPendingReconnect()
            }
        }
    }

    /**
     * Opens a socket to [url]. Nothing happens when a socket to the same URL is open, being opened
     * or about to be reopened; a socket to another URL is closed first.
     */
    fun setSocketUrl(url: String) {
        var replaced = false
        synchronized(lock) {
            val sameUrl = url == socketUrl
            socketUrl = url
            if (sameUrl && (state == WSConnectionState.CONNECTED || state == WSConnectionState.CONNECTING || reconnecting)) {
                return
            }
            cancelPendingReconnect()
            webSocket?.let { old ->
                webSocket = null
                lastConnectionDuration = currentDuration()
                connectedAt = 0L
                replaced = state == WSConnectionState.CONNECTED
                if (!old.close(NORMAL_CLOSURE, null)) old.cancel()
            }
            open()
        }
        if (replaced) {
            tracker?.trackWebSocketDisconnect(true, lastConnectionDuration)
            listener?.onDisconnected()
        }
    }

    fun getConnectionState(): WSConnectionState = state

    fun isReconnecting(): Boolean = reconnecting

    /**
     * Reconnect attempts since the socket was last open.
     */
    fun getRetryCount(): Int = retryCount

    /**
     * How long the open socket has been open, in milliseconds; once it has closed, how long it was
     * open.
     */
    fun getConnectionDuration(): Long = synchronized(lock) {
        if (state == WSConnectionState.CONNECTED) currentDuration() else lastConnectionDuration
    }

    /**
     * @throws IllegalStateException when no socket is open or the message cannot be queued.
     */
    fun sendMessage(message: String) {
        val socket = synchronized(lock) {
            webSocket.takeIf { state == WSConnectionState.CONNECTED }
        } ?: throw IllegalStateException("The web socket is not connected")
        log("Sending message: $message")
        if (!socket.send(message)) {
            throw IllegalStateException("The web socket is closing, the message was not sent")
        }
    }

    /**
     * Closes the socket and stops any reconnect. [force] drops it at once instead of the closing
     * handshake.
     */
    fun disconnect(force: Boolean) {
        var closedNow = false
        synchronized(lock) {
            cancelPendingReconnect()
            val socket = webSocket
            if (socket == null) {
                state = WSConnectionState.DISCONNECTED
                return
            }
            closeRequested = true
            state = WSConnectionState.DISCONNECTING
            if (force || !socket.close(NORMAL_CLOSURE, null)) {
                socket.cancel()
            }
            if (force) {
                webSocket = null
                lastConnectionDuration = currentDuration()
                connectedAt = 0L
                state = WSConnectionState.DISCONNECTED
                closedNow = true
            }
        }
        if (closedNow) {
            tracker?.trackWebSocketDisconnect(true, lastConnectionDuration)
            listener?.onDisconnected()
        }
    }

    private fun open() {
        val url = socketUrl ?: return
        closeRequested = false
        state = WSConnectionState.CONNECTING
        log("Connecting to $url")
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
        }.build()
        webSocket = httpClient().newWebSocket(request, SocketListener())
    }

    private fun httpClient(): OkHttpClient =
        client ?: OkHttpClient.Builder()
            .connectTimeout(config.connectTimeoutSec, TimeUnit.SECONDS)
            .readTimeout(config.readTimeoutSec, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeoutSec, TimeUnit.SECONDS)
            .pingInterval(config.pingIntervalSec, TimeUnit.SECONDS)
            .build()
            .also { client = it }

    private fun currentDuration(): Long =
        if (connectedAt == 0L) 0L else System.currentTimeMillis() - connectedAt

    private fun cancelPendingReconnect() {
        pendingReconnect?.cancel(false)
        pendingReconnect = null
        reconnecting = false
    }

    /**
     * Called with the lock held, after a socket ended without being asked to.
     */
    private fun scheduleReconnect(response: Response?) {
        if (webSocket != null || !reconnectsEnabled || socketUrl == null || !reconnectCheck(response)) {
            reconnecting = false
            return
        }
        reconnecting = true
        retryCount += 1
        val delayMs = minOf(INITIAL_RECONNECT_DELAY_MS shl minOf(retryCount - 1, MAX_BACKOFF_STEPS), MAX_RECONNECT_DELAY_MS)
        log("Reconnecting in $delayMs ms, attempt $retryCount")
        pendingReconnect = reconnectScheduler.schedule({
            synchronized(lock) {
                pendingReconnect = null
                if (reconnecting && reconnectsEnabled && webSocket == null) {
                    open()
                } else {
                    reconnecting = false
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS)
    }

    private fun log(message: String) {
        if (logging) DkLog.i(TAG, message) else DkLog.d(TAG, message)
    }

    private inner class SocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            val wasReconnect: Boolean
            synchronized(lock) {
                if (webSocket !== this@WebSocketConnection.webSocket) return
                state = WSConnectionState.CONNECTED
                connectedAt = System.currentTimeMillis()
                wasReconnect = reconnecting
            }
            log("Connected")
            // The listener reads isReconnecting() and getRetryCount() here, so they are reset
            // only afterwards.
            listener?.onConnected()
            if (wasReconnect) {
                listener?.resendCachedSubscriptions()
            }
            synchronized(lock) {
                if (webSocket === this@WebSocketConnection.webSocket) {
                    reconnecting = false
                    retryCount = 0
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== this@WebSocketConnection.webSocket) return
            listener?.onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            onMessage(webSocket, bytes.utf8())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close, which then ends in onClosed.
            webSocket.close(if (code == NO_STATUS_CODE) NORMAL_CLOSURE else code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            socketEnded(webSocket, null, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            socketEnded(webSocket, t, response)
        }

        private fun socketEnded(webSocket: WebSocket, error: Throwable?, response: Response?) {
            val expected: Boolean
            val wasOpen: Boolean
            synchronized(lock) {
                if (webSocket !== this@WebSocketConnection.webSocket) return
                this@WebSocketConnection.webSocket = null
                expected = closeRequested
                wasOpen = state == WSConnectionState.CONNECTED || state == WSConnectionState.DISCONNECTING
                lastConnectionDuration = currentDuration()
                connectedAt = 0L
                state = WSConnectionState.DISCONNECTED
            }
            log("Socket ended, expected=$expected, error=$error")
            if (error != null && !expected) {
                listener?.onFailure(response, error)
            }
            if (wasOpen) {
                tracker?.trackWebSocketDisconnect(expected, lastConnectionDuration)
                listener?.onDisconnected()
            }
            if (!expected) {
                synchronized(lock) { scheduleReconnect(response) }
            }
        }
    }

    private companion object {
        const val TAG = "WebSocketConnection"
        const val NORMAL_CLOSURE = 1000
        const val NO_STATUS_CODE = 1005
        const val INITIAL_RECONNECT_DELAY_MS = 1000L
        const val MAX_RECONNECT_DELAY_MS = 30_000L
        const val MAX_BACKOFF_STEPS = 5

        val reconnectScheduler: ScheduledExecutorService by lazy {
            Executors.newSingleThreadScheduledExecutor { runnable ->
                Thread(runnable, "WebSocketReconnect").apply { isDaemon = true }
            }
        }
    }
}
