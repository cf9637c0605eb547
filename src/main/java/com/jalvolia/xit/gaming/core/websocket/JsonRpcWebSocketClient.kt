/*
 * Runs a JSON-RPC protocol over a WebSocketConnection. Requests are serialized with Gson and sent,
 * and each incoming message is matched to its ResponseCallback in callbacksMap by the message's
 * "id" field. requestAndSubscribe returns a long-lived Flow whose callback stays registered, while
 * requestData collects a single reply and returns it. The socket listener reacts to connection
 * events: failures, disconnects and reconnects clear callbacksMap and end every pending flow, and
 * an "Unsubscribed" result removes one entry. hasSubscriptions mirrors whether callbacksMap holds
 * any entry, and analytics go through the optional TrackingCoordinator, timed from trackData.
 */
package com.jalvolia.xit.gaming.core.websocket

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.tracking.RealTimeUpdatesTracker
import com.jalvolia.pubsub.websockets.SocketMessageListener
import com.jalvolia.pubsub.websockets.WSConnectionState
import com.jalvolia.pubsub.websockets.WebSocketConfig
import com.jalvolia.pubsub.websockets.WebSocketConnection
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.networking.NullableJsonParseException
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import okhttp3.Response

/**
 * Subclasses supply getSocketUrl and clientTypeName. A null trackingCoordinator disables every
 * analytics event and leaves the connection without a RealTimeUpdatesTracker.
 */
abstract class JsonRpcWebSocketClient(private val trackingCoordinator: TrackingCoordinator?, private val clientVersion: String) : IJsonRpcWebSocketClient {

    /**
     * When true, incoming messages and callback details are logged at info level instead of debug.
     */
    private var showClientLogs: Boolean = false
    /**
     * Read only once, in init, so changing it after construction does not affect the connection.
     */
    private var showConnectionLogs: Boolean = false

    val webSocketConnection: WebSocketConnection = WebSocketConnection()

    /**
     * Holds the last value returned by getSocketUrl in connect. It is used only in logs and
     * analytics, which receive an empty string while it is null.
     */
    private var socketUrl: String? = null
    private var tracker: RealTimeUpdatesTracker? = null
    /**
     * Timing and failure details of the current connection attempt. It is created in connect and
     * onDisconnected, filled by the listener, and set to null by onReconnect.
     */
    private var trackData: JsonRpcTrackData? = null

    /**
     * updateHasSubscriptions keeps this in step with callbacksMap after each add, remove or clear.
     */
    private val hasSubscriptionsFlow = MutableStateFlow(false)
    override val hasSubscriptions = hasSubscriptionsFlow as StateFlow<Boolean>

    companion object {
        private const val TAG = "JsonRpcWebSocketClient"
        private const val PING_TIMEOUT_SEC = 20L
        // Used both as the error code and as the default id of synthetic failure responses.
        private const val INTERNAL_ERROR_CODE = "-1"
        private const val CONNECTION_TIMEOUT_SEC = 20L
        private const val id_param = "id"
        private const val result_param = "result"
        private const val UnsubscribedResult = "Unsubscribed"
        private const val UnsubscribeMethod = "Unsubscribe"

        // Builds a synthetic failure reply with a null result and the error "failed to connect".
        // requestData returns it when no reply arrives, and a failed send emits it with the
        // request's own id.
        internal fun <TResponse> getDefaultJsonRpcResponse(id: String = INTERNAL_ERROR_CODE): JsonRpcResponseBase<TResponse?> {
            return JsonRpcResponseBase(id, null, JsonRpcError(INTERNAL_ERROR_CODE, "failed to connect", null))
        }
    }

    /**
     * Declared above init because property initializers and init blocks run in source order, so
     * setListener receives an already built listener.
     */
    private val socketListener: SocketMessageListener = socketListener()

    /**
     * Maps each request id to its callback. An entry is added when a request is sent. It is
     * removed on a one-shot reply, on an Unsubscribed result, by unsubscribe while disconnected,
     * or by cancelAllCallbacks.
     */
    val callbacksMap = mutableMapOf<String, ResponseCallback<*>>()

    init {
        if (trackingCoordinator != null) {
            tracker = RealTimeUpdatesTracker(trackingCoordinator)
        }
        webSocketConnection.setLogging(showConnectionLogs)
        webSocketConnection.setTracking(tracker)
        webSocketConnection.setListener(socketListener)
        // Before each reconnect, every pending flow is ended and the map is emptied, so no
        // callback stays registered across it. canReconnect then decides, and a refusal is
        // reported as a failed ConnectAttempt timed from the attempt start.
        webSocketConnection.setReconnectCheck {
            cancelAllCallbacks()
            canReconnect(it).also { res ->
                if(!res) {
                    trackingCoordinator?.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                        jrpcEvent = "ConnectAttempt",
                        connectUrl = socketUrl ?: "",
                        connectAttemptTimeMs,
                        success = false,
                        clientTypeName,
                        throwable = Throwable("Reconnect check failed")
                    ))
                }
            }
        }
        webSocketConnection.setWebSocketConfig(
            WebSocketConfig(CONNECTION_TIMEOUT_SEC, PING_TIMEOUT_SEC, CONNECTION_TIMEOUT_SEC, PING_TIMEOUT_SEC)
        )
    }

    /**
     * Resets trackData, asks the subclass for a URL, and hands the URL and headers to the
     * connection. It then suspends until the state is neither CONNECTING nor reconnecting, or
     * until 20 seconds pass. It returns normally either way, so callers have to check isConnected.
     */
    override suspend fun connect() {
        //Save connection start time for tracking
        val traceStartTime = System.currentTimeMillis()
        val connectAttemptStartTime = System.currentTimeMillis()
        trackData = JsonRpcTrackData(connectAttemptStartTime, connectStartTime = traceStartTime)
        try {
            DkLog.i(TAG, "Connect")
            // If the URL is null, the connection is not reconfigured here and reconnects are not
            // switched on.
            val newSocketUrl: String? = getSocketUrl()
            socketUrl = newSocketUrl
            newSocketUrl?.let { url ->
                webSocketConnection.turnOnReconnects(true)
                webSocketConnection.setHeaders(headers)
                webSocketConnection.setSocketUrl(url)
            }

        } catch (e: Exception) {
            // Exceptions from getSocketUrl or the setters are only logged, and the wait below
            // still runs.
            DkLog.w(TAG, "Failed connect to - $socketUrl")
        }

        // Wait until the connection attempt is over or the timeout runs out
        webSocketConnection.run {
            // CONNECTION_TIMEOUT_SEC * 1000 = 20000 ms. withTimeoutOrNull returns null when time
            // runs out instead of throwing, so a stalled attempt does not fail connect.
            withTimeoutOrNull(CONNECTION_TIMEOUT_SEC * 1000){
                while (getConnectionState() == WSConnectionState.CONNECTING || isReconnecting()) {
                    // Polls every 100 ms. The blocking sleep runs on the IO dispatcher while the
                    // caller only suspends.
                    withContext(Dispatchers.IO) {
                        TimeUnit.MILLISECONDS.sleep(100)
                    }
                }
            }
        }

        //Log connection state and time
        DkLog.i(TAG, "Connected - $isConnected after $connectTimeMs")
    }

    /**
     * Milliseconds since the current attempt began, taking 0 as the start while trackData is null.
     * canReconnect moves this start forward, so each retry is timed on its own.
     */
    private val connectAttemptTimeMs: Long get() = trackData?.connectAttemptStartTime.let { startTime ->
        System.currentTimeMillis() - (startTime ?: 0L)
    }

    /**
     * Counted from connect or the last disconnect and not moved by canReconnect, so it spans all
     * retries. The Connect event in onReconnect reports it.
     */
    private val connectTimeMs: Long get() = trackData?.connectStartTime.let { startTime ->
        System.currentTimeMillis() - (startTime ?: 0L)
    }

    abstract fun getSocketUrl(): String?

    override val isConnected: Boolean
        get() = webSocketConnection.getConnectionState() == WSConnectionState.CONNECTED

    override suspend fun disconnect(force: Boolean) {
        try {
            DkLog.i(TAG, "Disconnect")
            webSocketConnection.disconnect(force)
        } catch (e: Exception) {
            DkLog.w(TAG, "Failed disconnect to - $socketUrl")
        }
    }

    /**
     * Returns (id, result) as strings, using "" for a missing or non-primitive id or result. For
     * example, {"id":"7","result":"Unsubscribed"} gives ("7","Unsubscribed"), and
     * {"id":"7","result":{}} gives ("7",""). A non-object message gives ("",""). Gson's exception
     * for malformed text propagates to the caller.
     */
    private fun findMessageId(stringContent: String): Pair<String, String> {
        val element: JsonElement? = Gson().fromJson(stringContent, JsonElement::class.java)
        if (element == null || !element.isJsonObject) return Pair("", "")
        val json: JsonObject = element.asJsonObject

        return when {
            json.has(id_param) && json.get(id_param).isJsonPrimitive -> {
                if(json.has(result_param) && json.get(result_param).isJsonPrimitive) Pair(json.get(id_param).asString, json.get(result_param).asString) else Pair(json.get(id_param).asString, "")
            }

            else -> Pair("", "")
        }
    }

    /**
     * Open so that subclasses can add headers. connect and updateHeaders pass the result to the
     * connection.
     */
    open val headers: Map<String, String>
        get() {
            val version = clientVersion
            return mapOf(
                "X-Client-OS" to "Android",
                "X-Client-Name" to "sbandroid",
                "X-Client-Version" to version
            )
        }

    private fun socketListener(): SocketMessageListener {
        return object : SocketMessageListener {
            /**
             * Records whether this connection came from a retry, and the retry count, so that
             * onReconnect can report them.
             */
            override fun onConnected() {
                trackData?.hasReconnects = webSocketConnection.isReconnecting()
                trackData?.reconnectsCount = webSocketConnection.getRetryCount()
                trackingCoordinator?.let { tracker ->
                    tracker.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                        jrpcEvent = "ConnectAttempt",
                        connectUrl = socketUrl ?: "",
                        connectAttemptTimeMs,
                        success = true,
                        clientTypeName,
                        webSocketConnection.isReconnecting(),
                        webSocketConnection.getRetryCount()
                    ))
                }
            }

            /**
             * Ends every pending flow, then keeps the error and response in trackData for the
             * later Connect event.
             */
            override fun onFailure(response: Response?, t: Throwable) {
                cancelAllCallbacks()
                trackData?.hasReconnects = webSocketConnection.isReconnecting()
                trackData?.reconnectsCount = webSocketConnection.getRetryCount()
                trackData?.lastError = t
                trackData?.lastResponse = response
                trackingCoordinator?.let { tracker ->
                    tracker.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                        jrpcEvent = "ConnectAttempt",
                        connectUrl = socketUrl ?: "",
                        connectAttemptTimeMs,
                        success = false,
                        clientTypeName,
                        webSocketConnection.isReconnecting(),
                        webSocketConnection.getRetryCount(),
                        response,
                        t)
                    )
                }
            }

            /**
             * Reports the connection duration, then starts a fresh trackData so the next attempt
             * is timed from this moment.
             */
            override fun onDisconnected() {
                cancelAllCallbacks()
                trackingCoordinator?.let { tracker ->
                    tracker.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                        jrpcEvent = "Disconnect",
                        connectUrl = socketUrl ?: "",
                        webSocketConnection.getConnectionDuration(),
                        success = true,
                        clientTypeName
                    ))
                }

                val traceStartTime = System.currentTimeMillis()
                val connectAttemptStartTime = System.currentTimeMillis()
                //reset connect attempt trackData
                trackData = JsonRpcTrackData(connectAttemptStartTime, traceStartTime)
            }

            override fun onMessage(message: String) {
                // The id is extracted before logging, so a malformed message fails before it is
                // logged.
                val res = findMessageId(message)
                if (showClientLogs) {
                    DkLog.i(TAG, "##Incoming message: \n\n$message\n\n")
                } else {
                    DkLog.d(TAG, "Incoming message: \n\n$message\n\n")
                }

                // cancelled sub
                if (res.second == UnsubscribedResult) {
                    // Server confirmation of an Unsubscribe: the entry's flow is cancelled or
                    // closed and the entry is dropped. Once no entry remains, reconnects are
                    // switched off.
                    if (callbacksMap.containsKey(res.first)) {
                        val callback = callbacksMap[res.first]
                        callback?.cancelCallback?.invoke()
                        callbacksMap.remove(res.first)
                        updateHasSubscriptions()
                    }

                    if (callbacksMap.isEmpty()) {
                        webSocketConnection.turnOnReconnects(false)
                    }
                } else { // normal
                    // A reply whose id has no entry, including the "" of messages without an id,
                    // is ignored.
                    val callback: ResponseCallback<*>? = callbacksMap[res.first]
                    callback?.let {
                        try {
                            if (showClientLogs) {
                                DkLog.i(TAG, "JsonRpc callback is $callback && message.isNotEmpty()? ${message.isNotEmpty()}")
                            }
                            if (message.isNotEmpty()) {
                                callback.handleResponse(message)
                            }
                        } catch (e: IllegalStateException) {
                            handleJsonParseException(res.first, message, e, callback)
                        } catch (e: JsonParseException) {
                            handleJsonParseException(res.first, message, e, callback)
                        }
                    }
                }
            }

            /**
             * Called by the connection on reconnect. Nothing is resent here: every pending flow is
             * ended, so collectors must request again, and then onReconnect reports.
             */
            override fun resendCachedSubscriptions() {
                if (showClientLogs) {
                    DkLog.i(TAG, "Reconnected")
                }
                cancelAllCallbacks()
                onReconnect()
            }
        }
    }

    /**
     * Reports the Connect event from the values gathered in trackData, then clears it. An override
     * that skips super loses that event and keeps the old trackData.
     */
    open fun onReconnect() {
        trackingCoordinator?.let { tracker ->
            tracker.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                jrpcEvent = "Connect",
                connectUrl =socketUrl ?: "" ,
                connectTimeMs,
                success = isConnected,
                clientTypeName,
                trackData?.hasReconnects,
                trackData?.reconnectsCount,
                trackData?.lastResponse,
                trackData?.lastError
            ))
        }
        trackData = null
    }

    /**
     * Each collection sends a new request. The flow stays open until the collector stops, an
     * Unsubscribed reply arrives, or a connection event ends it.
     */
    fun <TRequest : Any?, TResponse : Any?> requestAndSubscribe(request: TRequest, method: String, type: Type): Flow<JsonRpcResponseBase<TResponse?>> {
        return requestAndSubscribeImpl(request, method, type,true)
    }

    /**
     * Suspends until the one-shot flow closes, with no timeout of its own, and returns the last
     * reply received. If the flow closes without a reply, it returns the default failure response.
     */
    suspend fun <TRequest : Any?, TResponse : Any?> requestData(request: TRequest, method: String, type: Type): JsonRpcResponseBase<TResponse?> {
        var result: JsonRpcResponseBase<TResponse?> = getDefaultJsonRpcResponse()
        requestAndSubscribeImpl<TRequest, TResponse>(request, method, type,false)
            .collect {
                result = it
            }
        return result
    }

    private fun <TRequest : Any?, TResponse : Any?> requestAndSubscribeImpl(
        request: TRequest,
        method: String,
        type: Type, withSubscription: Boolean
    ): Flow<JsonRpcResponseBase<TResponse?>> {
        return callbackFlow {
            // The request's id keys callbacksMap and is matched against the id of replies.
            val jsonRpcRequest = JsonRpcRequestBase<TRequest>(method = method, params = request)
            val mess = serialize(jsonRpcRequest)

            // trySend does not suspend inside the listener. trackJsonRpcMessages runs before the
            // removal because it looks the callback up by id. A one-shot request then removes
            // itself and closes after its first reply, so requestData sees exactly one value.
            val callback = ResponseCallback<TResponse?>(type, callback = {
                trySend(it)
                trackJsonRpcMessages(jsonRpcRequest.id, method, it)
                if(!withSubscription) {
                    callbacksMap.remove(jsonRpcRequest.id)
                    updateHasSubscriptions()
                    close()
                }
            }, cancelCallback = {
                // A one-shot request ends normally, so requestData returns its default response.
                if(withSubscription) cancel() else close()
            })

            // The callback is registered before sending, so a reply that arrives at once still
            // finds it.
            try {
                callbacksMap[jsonRpcRequest.id] = callback
                updateHasSubscriptions()
                webSocketConnection.sendMessage(mess)
                // A subscription switches reconnects back on, since they are switched off whenever
                // the last entry goes.
                if(withSubscription)
                    webSocketConnection.turnOnReconnects(true)
            } catch (e: Exception) {
                // A failed send emits the default response with this request's id. A subscription
                // stays registered and its flow stays open.
                trySend(getDefaultJsonRpcResponse(jsonRpcRequest.id))
                if(!withSubscription) {
                    callbacksMap.remove(jsonRpcRequest.id)
                    updateHasSubscriptions()
                    close()
                }
            }

            // Closing a subscription flow that is still registered sends Unsubscribe for its id.
            // One-shot requests have already removed themselves in onResult.
            awaitClose {
                // The identity check skips entries already removed or replaced, for example by
                // cancelAllCallbacks or an Unsubscribed reply, so no Unsubscribe is sent for them.
                if(withSubscription && callbacksMap[jsonRpcRequest.id] === callback) {
                    unsubscribe(jsonRpcRequest.id)
                }
            }
        }.cancellable()
    }

    /**
     * Reports only the first reply per callback, with its pull duration, and success means the
     * reply has no error. requestAndSubscribeImpl passes the method name as jrpcEvent.
     */
    internal fun <TResponse : Any?> trackJsonRpcMessages(
        id: String,
        jrpcEvent: String,
        it: JsonRpcResponseBase<TResponse?>
    ) {
        callbacksMap[id]?.let { callback ->
            if (!callback.isPullDataReceived()) {
                callback.setPullDataReceived()
                trackingCoordinator?.let { tracker ->
                    tracker.trackEvent(JsonRpcAnalyticsBuilder.trackEvent(
                        jrpcEvent,
                        socketUrl ?: "",
                        callback.pullDuration,
                        it.error == null,
                        clientTypeName,
                        jrpcError = it.error)
                    )
                }
            }
        }
    }

    /**
     * Gson serializes params as the class of the value they hold (a TypeToken of T would hold a
     * type variable where T is generic at the call site, which Gson refuses).
     */
    private inline fun <reified T : Any?> serialize(data: T): String {
        // The runtime class of a non-null value is used, and a null value is serialized as Any.
        val dataType: Type = data?.let { it::class.java } ?: Any::class.java
        return Gson().toJson(data, dataType).toString()
    }


    /**
     * While connected, this only sends Unsubscribe with the same id, and the entry stays until the
     * Unsubscribed reply reaches onMessage. Otherwise it removes the entry locally, ends its flow,
     * and switches reconnects off once the map is empty.
     */
    fun unsubscribe(id: String) {
        try {
            if (webSocketConnection.getConnectionState() == WSConnectionState.CONNECTED) {
                val jsonRpcUnsubscribeReq =
                    JsonRpcRequestBase<Any?>(id = id, method = UnsubscribeMethod, params = null)
                val mess = serialize(jsonRpcUnsubscribeReq)
                webSocketConnection.sendMessage(mess)
            } else {
                if (callbacksMap.containsKey(id)) {
                    val callback = callbacksMap[id]
                    callback?.cancelCallback?.invoke()
                    callbacksMap.remove(id)
                    updateHasSubscriptions()
                }

                if (callbacksMap.isEmpty()) {
                    webSocketConnection.turnOnReconnects(false)
                }
            }
        } catch (e: Exception) {
            DkLog.w(TAG, "Failed unsubscribe")
        }
    }

    /**
     * Reports a Deserialization error, adding the parameter name and input for
     * NullableJsonParseException. It then delivers INTERNAL_ERROR_CODE to the callback, so the
     * collector receives an error reply.
     */
    private fun handleJsonParseException(
        id: String,
        message: String,
        e: Throwable,
        callback: ResponseCallback<*>
        ) {
        when (e) {
            is NullableJsonParseException -> {
                trackingCoordinator?.trackEvent(JsonRpcAnalyticsBuilder.trackError(
                    socketUrl ?: "",
                    clientTypeName,  "Deserialization", message, e, parameter = e.name, input = e.input))
            }
            else -> {
                trackingCoordinator?.trackEvent(JsonRpcAnalyticsBuilder.trackError(
                    socketUrl ?: "",
                    clientTypeName, "Deserialization", message, e))
            }
        }
        DkLog.e(TAG, "Unable to parse and return JSON response: $message", e)
        callback.handleError(id, INTERNAL_ERROR_CODE, "Unable to parse and return JSON response")
    }

    /**
     * Logs and delivers the same error reply as handleJsonParseException, without analytics.
     */
    private fun handleNullableJsonParseException(
        id: String,
        message: String,
        e: NullableJsonParseException,
        callback: ResponseCallback<*>
    ) {
        DkLog.e(TAG, "Unable to parse and return JSON response: $message", e)
        callback.handleError(id, INTERNAL_ERROR_CODE, "Unable to parse and return JSON response")
    }

    internal fun updateHasSubscriptions() {
        hasSubscriptionsFlow.value = callbacksMap.isNotEmpty()
    }

    /**
     * Drops every registered callback and cancels the flow behind it.
     */
    private fun cancelAllCallbacks() {
        // The callbacks are copied and the map cleared before any is invoked. Flows ended here
        // find no entry in awaitClose and send no Unsubscribe, and the loop does not iterate the
        // map while it changes.
        val pending = callbacksMap.values.toList()
        callbacksMap.clear()
        updateHasSubscriptions()
        pending.forEach { it.cancelCallback?.invoke() }
    }

    abstract val clientTypeName: String

    /**
     * The default allows every retry and restarts the attempt timer. An override that returns
     * false is reported as a failed ConnectAttempt by the check set in init.
     */
    open fun canReconnect(response: Response?): Boolean {
        trackData?.connectAttemptStartTime = System.currentTimeMillis()
        return true
    }

    /**
     * Recomputes headers, for example after clientVersion-dependent values change in a subclass,
     * and hands them to the connection.
     */
    open fun updateHeaders() {
        webSocketConnection.setHeaders(headers)
    }
}
