/*
 * Lets several named subscribers share realtime pusher channels and funnels every received message
 * into one shared flow, which callers filter by event name. subscribe opens a channel once per
 * channel id and subscriber pair, optionally adding the current environment as a suffix, and keeps
 * the returned unsubscribe callback in a map keyed by that pair. unsubscribe and
 * unsubscribeFromAllChannels invoke those callbacks and drop their entries. Every compound read or
 * write of the map happens while holding the map's own lock.
 */
package com.jalvolia.casino.core.pubsub

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.pubsub.clients.SimplePusherClient
import com.jalvolia.pubsub.contract.PusherMessage
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CasinoNativePusherClient(
    private val pusherClient: SimplePusherClient,
    private val appConfigManager: AppConfigManager,
) {
    val scope = CoroutineScope(Dispatchers.IO)
    private val logTag = CasinoNativePusherClient::class.simpleName

    /**
     * As a data class this compares by both fields, so the map holds at most one entry per channel
     * id and subscriber.
     */
    data class SubscriptionInfo(val channelId: String, val subscriber: String)

    /**
     * Collections.synchronizedMap locks on the map itself, which is why the synchronized blocks
     * below use it as the monitor and can iterate its views.
     */
    private val unsubscribes = Collections.synchronizedMap(mutableMapOf<SubscriptionInfo, () -> Unit>())

    /**
     * With no replay or buffer, emit suspends until current collectors take the message, and a
     * message that arrives with no collector is not kept.
     */
    private val pusherFlow = MutableSharedFlow<PusherMessage>()
    private fun onPusherMessage(): (PusherMessage) -> Unit {
        return { pusherMessage ->
            try {
                // Each message gets its own coroutine on the IO dispatcher, so the pusher callback
                // returns without waiting on emit; the catch covers only the launch call.
                scope.launch {
                    pusherFlow.emit(pusherMessage)
                }
            } catch (e: Exception) {
                DkLog.e(logTag, "Pusher message failed to emit", e)
            }
        }
    }

    private fun isSubscribed(channelId: String, subscriber: String) = unsubscribes.keys.any { it.channelId == channelId && it.subscriber == subscriber }

    private fun appendEnvironment(fullChannelName: String): String {
        // For channel "jackpots" and an environment named PROD, the result is "jackpots-prod".
        val env = appConfigManager.stateFlow.value.environment.name.lowercase()
        return "$fullChannelName-$env"
    }

    /**
     * Commas split the names with no trimming, so "bet,win" matches events named bet or win, while
     * "bet, win" looks for " win".
     */
    fun pusherMessages(eventNames: String) = pusherFlow.filter { eventNames.split(',').contains(it.eventName) }

    fun subscribe(subscriber: String, channelId: String, fullChannelName: String, events: String, appendEnv: Boolean = true) {
        require(fullChannelName.isNotEmpty()) { "Channel name is empty" }
        synchronized(unsubscribes) {
            // The check uses the channel id, not the full name, so a repeat call for the same pair
            // is ignored even if fullChannelName or events differ.
            if (isSubscribed(channelId, subscriber)) {
                return
            }

            val name = if (appendEnv)  {
                appendEnvironment(fullChannelName)
            } else {
                fullChannelName
            }

            DkLog.i(logTag, "subscribing to: $channelId fullName: $name subscriber: $subscriber")
            val unsubscribe = pusherClient.subscribe(name, events, onPusherMessage(), PusherMessage::class.java)
            unsubscribes[SubscriptionInfo(channelId, subscriber)] = unsubscribe
        }
    }

    fun unsubscribe(subscriber: String, channelId: String) {
        synchronized(unsubscribes) {
            DkLog.i(logTag, "Unsubscribing from $channelId subscriber: $subscriber")
            val unsubscribesToRemove = mutableListOf<SubscriptionInfo>()
            // At most one entry can match because keys are unique per pair; if none does, the call
            // only logs.
            unsubscribes.entries.filter { it.key.channelId == channelId && it.key.subscriber == subscriber }
                .forEach {
                    DkLog.i(logTag, "Unsubscribed from $channelId subscriber: $subscriber")
                    it.value.invoke()
                    unsubscribesToRemove.add(it.key)
                }

            unsubscribesToRemove.forEach {
                unsubscribes.remove(it)
            }
        }
    }

    fun unsubscribeFromAllChannels(subscriber: String) {
        DkLog.i(logTag, "Unsubscribing all channels for subscriber: $subscriber")
        synchronized(unsubscribes) {
            // This removes every channel held by this subscriber and leaves other subscribers'
            // entries untouched; the log above runs before the lock is taken.
            val unsubscribesToRemove = mutableListOf<SubscriptionInfo>()
            unsubscribes.entries
                .filter {
                    it.key.subscriber == subscriber
                }
                .forEach {
                    it.value.invoke()
                    unsubscribesToRemove.add(it.key)
                }
            unsubscribesToRemove.forEach {
                unsubscribes.remove(it)
            }
        }
    }
}
