package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.api.PlayspanActorMessage
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint

/**
 * Emit the updated Playspan (newly updated or error state) in a PlayspanManagerEvent.
 * Also send PLAYSPAN_CREATED to the ActorMessage channel if a Playspan call from the client completed.
 */
internal suspend fun PlayspanManager.emitUpdatedPlayspan(
    entrypoint: PlayspanEntrypoint,
    clientPlayspanExtensionRequested: Boolean
) {
    val playspanManagerEvent = updatePlayspan(entrypoint,
        clientPlayspanExtensionRequested)

    // Every result is tracked, including errors, before the channel is notified or anything is
    // emitted.
    trackingManager.get().trackEvent(event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
        additionalProps = mapOf(
            "LogOrigin" to "Playspan result of ${playspanManagerEvent.playspanCallType}",
            "ClientKey" to (playspanManagerEvent.playspan?.clientKey ?: "None")
        )
    )
    )

    // Only completed calls from the CLIENT entrypoint notify the actor channel; daemon and login
    // calls never do.
    if (playspanManagerEvent.playspanCallStatus is PlayspanCallStatus.Complete &&
        entrypoint == PlayspanEntrypoint.CLIENT
    ) {
        actorChannel.send(PlayspanActorMessage.PLAYSPAN_CREATED.message)
    }

    // tryEmit never suspends; it returns false and drops the event when the buffer is full.
    playspanManagerEventMutableSharedFlow.tryEmit(playspanManagerEvent)
}
