/*
 * Sealed set of messages for a geolocation request actor, so a receiver can match all three
 * exhaustively. Fetch and ForceFetch carry a suspend request taking a String, plus a reason.
 * ForceFetch and Cancel carry a cancellation callback. Fetch and ForceFetch may carry an optional
 * CompletableDeferred ack that the sender can await for a Boolean reply.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency

import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import kotlinx.coroutines.CompletableDeferred

internal sealed class GeolocationRequestActorMessage {

    data class Fetch(
        val serviceRequest: suspend (String) -> Unit,
        val reason: String,
        val ack: CompletableDeferred<Boolean>? = null
    ) : GeolocationRequestActorMessage()

    data class ForceFetch(
        val serviceRequest: suspend (String) -> Unit,
        val reason: String,
        val cancellationRequest: (APGeocomplianceCancelReason, String) -> Unit,
        val ack: CompletableDeferred<Boolean>? = null
    ) : GeolocationRequestActorMessage()

    data class Cancel(
        val cancellationRequest: (APGeocomplianceCancelReason, String) -> Unit,
        val reason: APGeocomplianceCancelReason,
        val detailMessage: String
    ) : GeolocationRequestActorMessage()
}
