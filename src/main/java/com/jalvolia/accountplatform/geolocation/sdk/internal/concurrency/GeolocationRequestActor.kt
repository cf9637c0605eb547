package com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

internal class GeolocationRequestActor(private val scope: CoroutineScope) {

    private val actor: SendChannel<GeolocationRequestActorMessage> = scope.geolocationRequestActorBuilder()

    val isClosed: Boolean
        get() = actor.isClosedForSend

    suspend fun send(message: GeolocationRequestActorMessage) {
        // Throws once the channel is closed.
        actor.send(message)
    }

    fun close(): Boolean {
        actor.close()
        // True even if it was already closed, because the channel's own close() result is
        // discarded.
        return isClosed
    }
}
