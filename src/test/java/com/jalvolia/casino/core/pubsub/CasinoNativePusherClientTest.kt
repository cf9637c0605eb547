/*
 * Builds the casino Pusher client and the game view's client on the real SimplePusherClient, with
 * the environment set to PROD. Channels subscribed with the environment suffix end in "-prod".
 * Events are injected through push, which emits on the Pusher channel object held in the private
 * "pusher" field. The message flows are collected with an undispatched async before the push, so
 * no event goes out before the collector is listening. The user key is a mutable field read on
 * every getUserKey call, so a test can remove the user halfway through.
 */
package com.jalvolia.casino.core.pubsub

import android.app.Application
import com.jalvolia.gaming.common.di.GamingModule
import com.jalvolia.pubsub.clients.SimplePusherClient
import com.jalvolia.pubsub.contract.PusherMessage
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.impl.BaseChannel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J21: the casino's Pusher clients as the component builds them, on the real SimplePusherClient and Pusher channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoNativePusherClientTest {
    private val config = JackpotsTestKit.appConfigManager("1.0") // environment PROD: channels get "-prod"
    /**
     * Reaches the private set of open channels by reflection, through the field helper below.
     */
    private val simple = GamingModule.providesSimplePusherClient(config).apply {
        // One channel already counted as open, so the first subscribe does not connect to Pusher's servers.
        @Suppress("UNCHECKED_CAST")
        (field("currentChannels") as MutableSet<String>).add("offline")
    }
    private val client = CasinoNativePusherClient_Factory.newInstance(simple, config)
    private var userKey: String? = "u-1"
    /**
     * getUserKey answers with the current value of userKey; every other UserProvider call gets
     * null.
     */
    private val glgw = NativeGLGWPusherClient_Factory.newInstance(client, fake<UserProvider> { name, _ -> if (name == "getUserKey") userKey else null })

    /**
     * Reads any private field of SimplePusherClient by name via reflection.
     */
    private fun SimplePusherClient.field(name: String): Any =
        SimplePusherClient::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** An event as Pusher's connection hands it to the channel. */
    private fun push(channel: String, event: String, data: String) =
        ((simple.field("pusher") as Pusher).getChannel(channel) as BaseChannel).emit(PusherEvent(event, channel, null, data))

    @Test
    fun aSubscribedChannelDeliversItsEventsToTheMessageFlow() = runBlocking {
        // The arguments are the subscriber, the key, the channel name and a comma-separated list
        // of events to bind. The environment suffix turns the channel into "...-prod".
        client.subscribe("CasinoHome", "casino_provider_jackpots_update", "casino_provider_jackpots_update-abc-op", "ProviderJackpotUpdated,Other")
        assertTrue(simple.isSubscribed("casino_provider_jackpots_update-abc-op-prod"))

        // Undispatched start runs the collector up to its first suspension, so it is subscribed to
        // the flow before either push. The timeout keeps a missing event from hanging the test.
        val got = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { client.pusherMessages("ProviderJackpotUpdated").first() } }
        push("casino_provider_jackpots_update-abc-op-prod", "Other", "{}") // bound, but not asked for
        push("casino_provider_jackpots_update-abc-op-prod", "ProviderJackpotUpdated", """{"amount":5}""")
        assertEquals(PusherMessage("""{"amount":5}""", "casino_provider_jackpots_update-abc-op-prod", "ProviderJackpotUpdated"), got.await())
    }

    @Test
    fun subscriptionsAreKeptPerSubscriberAndChannel() {
        // Subscriptions are keyed by subscriber and key: A/jackpots keeps jp-1, B's jackpots
        // channel is separate, and appendEnv = false leaves jp-3 without a suffix.
        client.subscribe("A", "jackpots", "jp-1", "E")
        client.subscribe("A", "jackpots", "jp-2", "E") // same pair: the first channel stays
        client.subscribe("B", "jackpots", "jp-3", "E", appendEnv = false)
        client.subscribe("A", "spins", "spins", "E")
        assertEquals(listOf(true, false, true, true), listOf("jp-1-prod", "jp-2-prod", "jp-3", "spins-prod").map(simple::isSubscribed))

        // Unsubscribing A from jackpots drops only jp-1-prod. unsubscribeFromAllChannels then
        // drops A's spins channel and leaves B's jp-3.
        client.unsubscribe("A", "jackpots")
        assertEquals(listOf(false, true, true), listOf("jp-1-prod", "jp-3", "spins-prod").map(simple::isSubscribed))
        client.unsubscribeFromAllChannels("A")
        assertEquals(listOf(true, false), listOf("jp-3", "spins-prod").map(simple::isSubscribed))
        // The throw inside the try fails the test when subscribe accepts the empty name; the
        // expected exception skips it.
        try {
            client.subscribe("A", "jackpots", "", "E")
            throw AssertionError("an empty channel name must be refused")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun theGameViewSubscribesCreditsAndPerUserGameUpdates() = runBlocking {
        // Credit channels get no environment suffix, and a new one replaces the old. The
        // game-update channel is built from the user key plus "-prod".
        glgw.subscribeToCasinoCreditNotification("credits-1")
        glgw.subscribeToCasinoCreditNotification("credits-2") // replaces the first
        glgw.subscribeToGameUpdates()
        assertEquals(listOf(false, true, true), listOf("credits-1", "credits-2", "casino-notifications-u-1-prod").map(simple::isSubscribed))

        val got = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { glgw.pusherMessages().first() } }
        // Any name from freeCreditPusherEvents is delivered by the flow; the test sends the first
        // one.
        push("credits-2", glgw.freeCreditPusherEvents.first(), "c")
        assertEquals(glgw.freeCreditPusherEvents.first() to "c", got.await().let { it.eventName to it.data })

        // With no user key, subscribeToGameUpdates throws IllegalStateException. The following
        // check shows that the earlier per-user channel is no longer subscribed afterwards.
        userKey = null
        try {
            glgw.subscribeToGameUpdates()
            throw AssertionError("game updates need a user")
        } catch (expected: IllegalStateException) {
        }
        assertFalse(simple.isSubscribed("casino-notifications-u-1-prod"))
        // unsubscribeAll also drops the credits channel.
        glgw.unsubscribeAll()
        assertFalse(simple.isSubscribed("credits-2"))
    }
}
