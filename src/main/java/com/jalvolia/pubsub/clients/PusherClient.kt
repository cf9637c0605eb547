/*
 * Connects to a Pusher service through a single lazily built Pusher instance, and turns incoming
 * events into values of a caller-given Type. The first subscribe connects the socket, and the
 * unsubscribe function disconnects it once no tracked channel remains. Each subscription chooses a
 * private or public channel, and the matching listener, from type.isPrivateChannel(). Event data
 * is decoded directly, or, when it is chunked, buffered in chunkedResponseMap by uniqueId until
 * ChunkedResponse reports the final chunk, then combined and delivered once. supportedChannels
 * does not affect subscribe here; it only answers getSupportedChannelNames.
 */
package com.jalvolia.pubsub.clients

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.PubSubManager
import com.jalvolia.pubsub.responseData.ChunkedChannelData
import com.jalvolia.pubsub.responseData.ChunkedResponse
import com.jalvolia.pubsub.utils.convertToResultObject
import com.jalvolia.pubsub.utils.isChunkedData
import com.jalvolia.pubsub.utils.isPrivateChannel
import java.lang.reflect.Type
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionState
import com.pusher.client.util.HttpChannelAuthorizer

class PusherClient(
    private val apiKey: String,
    private val clusterId: String,
    private val authKey: String,
    private val baseUrl: String
) : PubSubManager {

    /**
     * Guards the lateinit pusher; it is read and set only inside synchronized(this).
     */
    private var hasInitialized: Boolean = false

    private lateinit var pusher: Pusher

    /**
     * Names of channels with a live subscription; its emptiness decides when to connect and
     * disconnect. Being a set, two subscriptions to one channel count once, so the first
     * unsubscribe removes the name.
     */
    private val currentChannels = HashSet<String>()

    private val supportedChannels = mutableSetOf<String>()

    /**
     * Keyed by uniqueId; an entry exists from a message's first chunk until its final chunk is
     * handled. Star projection, since each message may decode to a different type.
     */
    private val chunkedResponseMap = HashMap<String, ChunkedResponse<*>>()

    private fun <T> configureChannelEventListener(
        action: (T) -> Unit,
        type: Type
    ): ChannelEventListener {
        return object : ChannelEventListener {
            override fun onSubscriptionSucceeded(channelName: String?) {
                DkLog.d(TAG, "Subscribed to $channelName.")
            }

            override fun onEvent(event: PusherEvent) {
                onEventReceived(event, action, type)
            }

            /**
             * Channel errors are ignored, and action is not called.
             */
            override fun onError(message: String?, e: Exception?) {}
        }
    }

    private fun <T> configurePrivateChannelEventListener(
        action: (T) -> Unit,
        type: Type
    ): PrivateChannelEventListener {
        return object : PrivateChannelEventListener {
            override fun onSubscriptionSucceeded(channelName: String?) {
                DkLog.d(TAG, "Subscribed to $channelName.")
            }

            override fun onEvent(event: PusherEvent) {
                onEventReceived(event, action, type)
            }

            override fun onError(message: String?, e: Exception?) {

            }

            /**
             * Authentication failures are only logged, so action never runs for that channel.
             */
            override fun onAuthenticationFailure(message: String, e: Exception) {
                DkLog.d(
                    TAG,
                    "Authentication failure due to $message, exception was ${
                        e.stackTraceToString()
                    }"
                )
            }
        }
    }

    /**
     * Returns ChannelEventListener, which the private listener extends, so either kind can be
     * passed to bind.
     */
    private fun <T> getListener(
        isPrivateChannel: Boolean,
        action: (T) -> Unit,
        type: Type
    ): ChannelEventListener {
        return when {
            isPrivateChannel -> {
                configurePrivateChannelEventListener(action, type)
            }
            else -> {
                configureChannelEventListener(action, type)
            }
        }
    }

    /**
     * Builds the Pusher instance at construction, so later getPusher calls return the stored
     * instance.
     */
    init {
        getPusher()
    }

    /**
     * The first call sets the cluster and the channel authorizer before creating the instance;
     * every call returns that same instance.
     */
    internal fun getPusher(): Pusher {
        synchronized(this) {
            if (!hasInitialized) {
                val options = PusherOptions()
                options.setCluster(clusterId)

                // authKey serves as a format pattern, with baseUrl filled in as its first
                // argument; the result is the authorizer's endpoint.
                val urlString = java.lang.String.format(authKey, baseUrl)
                options.setChannelAuthorizer(HttpChannelAuthorizer(urlString))

                // Create a new Pusher instance
                pusher = Pusher(apiKey, options)

                hasInitialized = true
            }

            return pusher
        }
    }

    private fun <T> handleChunkedData(
        data: ChunkedChannelData,
        type: Type,
        action: (T) -> Unit
    ) {

        // The first chunk seen for an id creates the buffer that expects chunkCount parts; later
        // chunks reuse it.
        if (!chunkedResponseMap.containsKey(data.uniqueId)) {
            chunkedResponseMap[data.uniqueId] =
                ChunkedResponse<T>(data.uniqueId, false, data.chunkCount)
        }

        val response = chunkedResponseMap[data.uniqueId]

        response?.addResponse(data.index, data.data)

        // Once the final chunk is in, the parts are combined into T. A null result is dropped
        // without calling action, but the entry is removed in both cases.
        if (response?.receivedFinalChunk == true) {
            val result = response.combinedBody<T>(type)
            if (result != null) {
                action.invoke(result as T)
            }
            // Clean up when done.
            chunkedResponseMap.remove(data.uniqueId)
        }
    }

    private fun <T> onEventReceived(
        event: PusherEvent,
        action: (T) -> Unit,
        type: Type
    ) {
        // event.data is cast to String, and isChunkedData chooses between buffering and direct
        // decoding.
        if (isChunkedData(event.data as String)) {
            val chunkedData = convertToResultObject<ChunkedChannelData>(
                event.data as String,
                ChunkedChannelData::class.java
            ) as ChunkedChannelData
            handleChunkedData(chunkedData, type, action)
        } else {
            // A plain payload is decoded to type and handed to action at once.
            action.invoke(convertToResultObject(event.data as String, type))
        }
    }

    /**
     * Both branches go through getPusher, so the instance built in init is used.
     */
    private fun subscribeToChannel(isPrivateChannel: Boolean, channelName: String): Channel {
        return if (isPrivateChannel) {
            val pusher = getPusher()
            val channel = pusher.subscribePrivate(channelName)
            channel
        } else {
            val pusher = getPusher()
            val channel = pusher.subscribe(channelName)
            channel
        }
    }

    override fun addChannelName(channelName: String) {
        supportedChannels.add(channelName)
    }

    override fun getSupportedChannelNames(): Set<String> {
        return supportedChannels
    }

    fun isSubscribed(channelName: String): Boolean {
        return currentChannels.contains(channelName)
    }

    override fun removeChannelName(channelName: String) {
        supportedChannels.remove(channelName)
    }

    override fun <T> subscribe(
        channelName: String,
        eventName: String,
        action: (T) -> Unit,
        type: Type
    ): () -> Unit {
        // Connect when the first channel is subscribed.
        if(currentChannels.isEmpty()) {
            getPusher().connect()
        }

        // The payload type, not the channel name, decides whether the private subscription and
        // authorizer path is used.
        val isPrivate = type.isPrivateChannel()

        val channel = subscribeToChannel(isPrivate, channelName)
        // eventName is bound as a single event name.
        channel.bind(eventName, getListener(isPrivate, action, type))

        currentChannels.add(channelName)

        // Removes the name, then unsubscribes from Pusher, and disconnects only if the last
        // channel is gone and the connection is in the CONNECTED state.
        return {
            DkLog.d(TAG, "Unsubscribing Pusher from channel: $channelName")
            currentChannels.remove(channelName)
            getPusher().unsubscribe(channelName)
            // Disconnect once no channel is left.
            if(currentChannels.isEmpty()) {
                val pusher = getPusher()
                if (pusher.connection.state == ConnectionState.CONNECTED) {
                    pusher.disconnect()
                }
            }
        }
    }

    companion object {
        const val TAG = "PusherClient"
    }
}
