/*
 * Asks an actor to create a gaming session over a shared channel, then suspends until the actor
 * replies that the session exists.
 */
package com.jalvolia.accountplatformpermissionssdk.managers

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.libraries.logging.DkLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow

class PermissionsCreateGamingSessionManager(
    private val actorChannel: Channel<String>
) {
    internal suspend fun createGamingSession(reason: CreateSessionReason): Boolean {
        DkLog.i("PermissionsCreateGamingSessionManager", "Reason: $reason")

        actorChannel.send(reason.value)

        // Wait until the actor reports that the session was created
        val value = actorChannel.receiveAsFlow().firstOrNull { message ->
            message == "PLAYSPAN_CREATED"
        }
        DkLog.i("PermissionsCreateGamingSessionManager", "Message: $value")
        // The value is null only if the channel closes before the reply arrives; any other
        // messages received first are consumed and dropped.
        return value != null
    }
}
