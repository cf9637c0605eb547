/*
 * Fans each subscription out to every registered PubSubManager client and merges their unsubscribe
 * functions into one. A client is registered once with registerPubSubClient and then takes part in
 * every later subscribe whose channel it accepts. Each pass over the clients iterates a snapshot
 * copied under the list's lock, so a registration made meanwhile waits for the copy and is not
 * seen by that pass. Channel names cannot be added or removed here; that is done on each client.
 */
package com.jalvolia.pubsub

import com.jalvolia.libraries.logging.DkLog
import java.lang.reflect.Type
import java.util.Collections

class PubSubCoordinator: PubSubManager {

    /**
     * One shared coordinator; the setter is private, so callers cannot swap it.
     */
    companion object {
        @JvmStatic
        var INSTANCE = PubSubCoordinator()
            private set
    }

    private val _pubSubClients = Collections.synchronizedList(mutableListOf<PubSubManager>())

    private fun isChannelSupported(client: PubSubManager, channelName: String): Boolean {
        // An empty supported set means the client accepts every channel: a client with {} takes
        // "orders", a client with {"news"} does not.
        return client.getSupportedChannelNames().isEmpty() || client.getSupportedChannelNames().contains(channelName)
    }

    fun registerPubSubClient(client: PubSubManager) {
        _pubSubClients.add(client)
    }

    override fun addChannelName(channelName: String) {
        throw UnsupportedOperationException("Cannot add channel name on the coordinator level.")
    }

    override fun getSupportedChannelNames(): Set<String> {
        val list = mutableListOf<String>()
        // A synchronized list must be locked by hand for iteration, so it is copied under its own
        // lock first; toSet later drops names shared by several clients.
        synchronized(_pubSubClients) { _pubSubClients.toList() }.forEach { pubSubClient ->
            list.addAll(pubSubClient.getSupportedChannelNames())
        }

        return list.toSet()
    }

    override fun removeChannelName(channelName: String) {
        throw UnsupportedOperationException("Cannot remove channel name on the coordinator level.")
    }

    override fun <T> subscribe(
        channelName: String,
        eventName: String,
        action: (T) -> Unit,
        type: Type
    ): () -> Unit {
        // Holds only the unsubscribe functions of clients that accepted the channel and did not
        // throw.
        val subscriptions = mutableListOf<() -> Unit>()

        synchronized(_pubSubClients) { _pubSubClients.toList() }.forEach { pubSubClient ->
            try {
                if(isChannelSupported(pubSubClient, channelName)) {
                    subscriptions.add(pubSubClient.subscribe(channelName, eventName, action, type))
                }
            } catch (e: IllegalArgumentException) {
                // A client that rejects the arguments is logged and skipped, and the rest still
                // subscribe.
                DkLog.e("PubSubCoordinator", "${pubSubClient.javaClass.simpleName} is unable to subscribe: $e")
            }
        }

        // Calls each collected unsubscribe in client registration order.
        return {
            subscriptions.forEach {
                it()
            }
        }
    }
}
