/*
 * Subscribes to public Pusher channels without an authorizer and hands each event to the caller as
 * a raw PusherMessage carrying the data, channel name and event name, with no decoding. One lazily
 * built Pusher instance is used: the first subscribe connects it, and the returned unsubscribe
 * function disconnects it once currentChannels is empty. An eventName may list several events
 * separated by commas, and each one is bound to the same listener.
 */
package com.jalvolia.pubsub.clients

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.PubSubManager
import com.jalvolia.pubsub.contract.PusherMessage
import java.lang.reflect.Type
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

class SimplePusherClient(
    var apiKey: String,
    var clusterId: String
) : PubSubManager {

    /**
     * Guards the lateinit pusher; it is touched only inside synchronized(this).
     */
    private var hasInitialized: Boolean = false

    private lateinit var pusher: Pusher

    /**
     * Channels with a live subscription; being a set, one unsubscribe clears a channel subscribed
     * twice.
     */
    private val currentChannels = HashSet<String>()

    private val supportedChannels = mutableSetOf<String>()

    private fun configureChannelEventListener(
        action: (PusherMessage) -> Unit
    ): ChannelEventListener {
        return object : ChannelEventListener {
            override fun onSubscriptionSucceeded(channelName: String?) {
                DkLog.d(TAG, "Subscribed to $channelName.")
            }

            /**
             * The data, channel name and event name are each cast to String before being wrapped.
             */
            override fun onEvent(event: PusherEvent) {
                action.invoke(
                    PusherMessage(
                        event.data as String,
                        event.channelName as String,
                        event.eventName as String
                    )
                )
            }

            /**
             * Errors are ignored.
             */
            override fun onError(message: String?, e: Exception?) {}
        }
    }

    private fun getListener(
        action: (PusherMessage) -> Unit
    ): ChannelEventListener {
        return configureChannelEventListener(action)
    }

    init {
        getPusher()
    }

    /**
     * The first call creates the instance with just the key and cluster; later calls return it.
     */
    private fun getPusher(): Pusher {
        synchronized(this) {
            if (!hasInitialized) {
                val options = PusherOptions()
                options.setCluster(clusterId)

                // Create a new Pusher instance
                pusher = Pusher(apiKey, options)

                hasInitialized = true
            }

            return pusher
        }
    }

    private fun subscribeToChannel(channelName: String): Channel {
        val pusher = getPusher()
        val channel = pusher.subscribe(channelName)
        return channel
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

        val channel = subscribeToChannel(channelName)
        // The unchecked cast hands the caller a PusherMessage whatever T is; type is not used.
        val listener = getListener { t ->
            action.invoke(t as T)
        }

        // "a,b" binds "a" and "b"; parts are not trimmed, so "a, b" binds " b".
        val events = eventName.split(',')
        events.forEach { e -> channel.bind(e, listener) }

        currentChannels.add(channelName)

        // Disconnect when the last channel is unsubscribed.
        return {
            currentChannels.remove(channelName)
            getPusher().unsubscribe(channelName)
            // Unlike PusherClient, it disconnects without checking the connection state.
            if (currentChannels.isEmpty()) {
                getPusher().disconnect()
            }
        }
    }

    companion object {
        const val TAG = "SimplePusherClient"
    }
}
