package com.jalvolia.pubsub.clients

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.PubSubManager
import com.jalvolia.pubsub.contract.PusherMessage
import java.lang.reflect.Type
import sc.c_2
import sc.d_2
import tc.a_2
import tc.b_2
import tc.e_2

/**
 * Public channels only: every event is delivered as a PusherMessage, and type is ignored.
 */
class SimplePusherClient(
    var apiKey: String,
    var clusterId: String
) : PubSubManager {

    private var hasInitialized: Boolean = false

    private lateinit var pusher: c_2

    private val currentChannels = HashSet<String>()

    private val supportedChannels = mutableSetOf<String>()

    private fun configureChannelEventListener(
        action: (PusherMessage) -> Unit
    ): b_2 {
        return object : b_2 {
            override fun onSubscriptionSucceeded(channelName: String?) {
                DkLog.d(TAG, "Subscribed to $channelName.")
            }

            /**
             * The data, channel and event fields are all cast to String, so any other value
             * throws.
             */
            override fun onEvent(event: e_2) {
                action.invoke(
                    PusherMessage(
                        event.a["data"] as String,
                        event.a["channel"] as String,
                        event.a["event"] as String
                    )
                )
            }

            override fun onError(p0: String?, p1: Exception?) {}
        }
    }

    private fun getListener(
        action: (PusherMessage) -> Unit
    ): b_2 {
        return configureChannelEventListener(action)
    }

    init {
        getPusher()
    }

    /**
     * Created once under the instance lock, and init runs this first.
     */
    private fun getPusher(): c_2 {
        synchronized(this) {
            if (!hasInitialized) {
                val options = d_2()
                options.b(clusterId)

                // Create a new Pusher instance
                pusher = c_2(apiKey, options)

                hasInitialized = true
            }

            return pusher
        }
    }

    private fun subscribeToChannel(channelName: String): a_2 {
        val pusher = getPusher()
        val channel = uc.a_2(channelName, pusher.d)
        pusher.c.b(channel, *emptyArray<String>())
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
            val connection = getPusher().b
            connection.a.b(xc.b_2(connection))
        }

        val channel = subscribeToChannel(channelName)
        // The cast to T is unchecked, so T must accept a PusherMessage or the action fails when it
        // runs.
        val listener = getListener { t ->
            action.invoke(t as T)
        }

        // eventName is a comma-separated list: "a,b" binds one listener to "a" and "b". Spaces are
        // kept, so "a, b" binds " b".
        val events = eventName.split(',')
        events.forEach { e -> channel.a(e, listener) }

        currentChannels.add(channelName)

        // Unsubscribing here never disconnects, even after the last channel is gone.
        return {
            currentChannels.remove(channelName)
            getPusher().a(channelName)
        }
    }

    companion object {
        const val TAG = "SimplePusherClient"
    }
}
