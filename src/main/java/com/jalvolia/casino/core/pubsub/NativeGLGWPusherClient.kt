/*
 * Adapts a CasinoNativePusherClient to GLGWPusherClient. It streams native messages for the
 * combined free-credit and game-update event names, copying each into a PusherMessage. It keeps
 * two subscriptions under one subscriberId, told apart by casinoCreditsChannelId and
 * gameUpdatesChannelId. Each subscribe method drops its own channel id before subscribing again,
 * so calling it twice replaces the subscription instead of stacking it.
 */
package com.jalvolia.casino.core.pubsub

import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NativeGLGWPusherClient(
    private val pusherClient: CasinoNativePusherClient,
    private val userProvider: UserProvider,
) : GLGWPusherClient() {

    /**
     * The event list is sent as one comma-joined string; for example ["a"] plus ["b"] becomes
     * "a,b".
     */
    override fun pusherMessages(): Flow<PusherMessage> =
        pusherClient
            .pusherMessages(
                (freeCreditPusherEvents + gameUpdatesEvents).joinToString(",")
            )
            .map { message ->
                PusherMessage(
                    message.data,
                    message.channelName,
                    message.eventName
                )
            }

    override fun subscribeToCasinoCreditNotification(channelName: String) {
        // Unsubscribing first lets a new channelName replace the old credit subscription.
        pusherClient.unsubscribe(subscriberId, casinoCreditsChannelId)
        pusherClient.subscribe(
            subscriberId, casinoCreditsChannelId, channelName,
            freeCreditPusherEvents.joinToString(","), false
        )
    }

    override fun subscribeToGameUpdates() {
        pusherClient.unsubscribe(subscriberId, gameUpdatesChannelId)

        // Throws when no user key is set. The old game-updates subscription has already been
        // dropped by then.
        val userId = userProvider.userKey ?: throw IllegalStateException("User Cannot Be Null")

        pusherClient.subscribe(
            subscriberId,
            gameUpdatesChannelId,
            getFullGameUpdatesChannel(userId),
            gameUpdatesEvents.joinToString(",")
        )
    }

    /**
     * Removes every channel held under subscriberId, including both channel ids above.
     */
    override fun unsubscribeAll() {
        pusherClient.unsubscribeFromAllChannels(subscriberId)
    }
}
