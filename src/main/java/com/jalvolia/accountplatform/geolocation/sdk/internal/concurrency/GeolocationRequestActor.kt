package com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency

import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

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

/**
 * Actor that is responsible for handling both [GeolocationRequestActorMessage.Fetch] and [GeolocationRequestActorMessage.ForceFetch] requests.
 */
@OptIn(ObsoleteCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal fun CoroutineScope.geolocationRequestActorBuilder(): SendChannel<GeolocationRequestActorMessage> =
    actor<GeolocationRequestActorMessage> {
        // These variables are shared by the message loop and by every coroutine launched below, so
        // each of them reads and writes this single state.
        var currentState = GeolocationRequestActorState.IDLE
        var currentCompletable: CompletableDeferred<Boolean>? = null
        var currentJob: Job? = null

        // This method is launched in an isolated fashion to enable
        // Cancellation requests to be processed independent of the main loop.
        fun isolatedServiceFetch(request: GeolocationRequestActorMessage.Fetch) {
            // Returns at once so the loop can take the next message, such as a Cancel, while a
            // fetch runs. The state check runs when this coroutine runs, not when the message
            // arrived.
            launch {
                when (currentState) {
                    // A)
                    GeolocationRequestActorState.BUSY_FORCE_FETCH,
                    GeolocationRequestActorState.BUSY_FETCH -> {
                        // We should simply acknowledge that we wont be fulfilling the request
                        request.ack?.complete(false)
                    }
                    // B)
                    GeolocationRequestActorState.IDLE -> {
                        // We should move into the BUSY_FETCH state
                        currentState = GeolocationRequestActorState.BUSY_FETCH
                        // A Cancel or ForceFetch awaits this ack before cancelling the job. If it
                        // is null, they do not wait.
                        currentCompletable = request.ack

                        // Dispatch the job that will actually fetch
                        // Important that this is dispatched in an isolated fashion
                        // because cancellation requests must be capable of running concurrently
                        currentJob =
                            launch {
                                // The ack completes with true and the state returns to IDLE only
                                // after serviceRequest returns normally. If the job is cancelled
                                // first, neither happens here.
                                request.serviceRequest(request.reason)

                                // We should acknowledge that we've fulfilled the request
                                request.ack?.complete(true)

                                // We're done with the request, we're good to go back to idle too
                                // unless a Force Fetch has taken over in the meantime
                                if (currentState == GeolocationRequestActorState.BUSY_FETCH) {
                                    currentState = GeolocationRequestActorState.IDLE
                                }
                            }
                        Unit
                    }
                }
            }
        }

        // This method is launched in an isolated fashion to enable
        // Cancellation requests to be processed independent of the main loop.
        fun isolatedForceServiceFetch(request: GeolocationRequestActorMessage.ForceFetch) {
            // A ForceFetch pre-empts a running Fetch, but a second ForceFetch is refused while one
            // is active.
            launch {
                when (currentState) {
                    // A)
                    GeolocationRequestActorState.BUSY_FORCE_FETCH -> {
                        // We should simply acknowledge that we wont be fulfilling the request
                        request.ack?.complete(false)
                    }
                    // B)
                    GeolocationRequestActorState.BUSY_FETCH -> {
                        // We should move into the BUSY_FORCE_FETCH state.
                        currentState = GeolocationRequestActorState.BUSY_FORCE_FETCH

                        // We currently have a pending request, we should cancel it.
                        request.cancellationRequest(
                            APGeocomplianceCancelReason.RequestNoLongerNeeded,
                            "Force License Fetch",
                        )

                        // Wait for the active request to be canceled.
                        currentCompletable?.await()

                        // We can now safely cancel & clean up the existing job, it's no longer
                        // needed.
                        currentJob?.cancel()

                        // We're ready to handle the new request (the Force Fetch)
                        currentCompletable = request.ack

                        // Dispatch the job that will service the request.
                        // Important that this is dispatched in an isolated fashion
                        // because cancellation requests must be capable of running concurrently
                        currentJob =
                            launch {
                                request.serviceRequest(request.reason)

                                // We should acknowledge that we've fulfilled the request
                                request.ack?.complete(true)

                                // We're done with the request, we're good to go back to idle too
                                currentState = GeolocationRequestActorState.IDLE
                            }
                        Unit
                    }
                    // C)
                    GeolocationRequestActorState.IDLE -> {
                        // We're now ready to service the request later
                        currentState = GeolocationRequestActorState.BUSY_FORCE_FETCH
                        // A Fetch arriving now is acked false, and a Cancel will cancel this
                        // request.
                        currentCompletable = request.ack

                        // Dispatch the job that will actually fetch
                        // Important that this is dispatched in an isolated fashion
                        // because cancellation requests must be capable of running concurrently
                        currentJob =
                            launch {
                                request.serviceRequest(request.reason)

                                // We should acknowledge that we've fulfilled the request
                                request.ack?.complete(true)

                                // We're done with the request, we're good to go back to idle too
                                currentState = GeolocationRequestActorState.IDLE
                            }
                        Unit
                    }
                }
            }
        }

        // Messages are handled one at a time. Fetch and ForceFetch return immediately, but a
        // Cancel suspends this loop until the active ack completes, so later messages queue behind
        // it.
        for (msg in channel) {
            when (msg) {
                is GeolocationRequestActorMessage.Fetch ->
                    isolatedServiceFetch(msg)

                is GeolocationRequestActorMessage.ForceFetch ->
                    isolatedForceServiceFetch(msg)
                is GeolocationRequestActorMessage.Cancel -> {
                    // A Fetch or ForceFetch launched just before may not have updated currentState
                    // yet, in which case this Cancel is a no-op.
                    when (currentState) {
                        // We're already in an IDLE state... no-op
                        GeolocationRequestActorState.IDLE -> {
                        }

                        else -> {
                            // The await below returns only once the active ack is completed, by
                            // the job finishing or by whatever handles this cancellation request.
                            // If it never completes, the loop stays suspended.
                            msg.cancellationRequest(msg.reason, msg.detailMessage)

                            // Wait for the active request to be canceled.
                            currentCompletable?.await()

                            // We can now safely cancel & clean up the existing job, it's no longer
                            // needed.
                            currentJob?.cancel()

                            // Let's transition back into the IDLE state
                            currentState = GeolocationRequestActorState.IDLE
                        }
                    }
                }
            }
        }
    }
