/*
 * Exercises the geolocation request actor on a single-thread scope and checks its rules for
 * overlapping requests. Each message carries a request lambda and a CompletableDeferred ack. Fetch
 * runs only when nothing else is running, ForceFetch first cancels the running request through its
 * cancel callback, and Cancel ends the running request but is ignored when idle. The request
 * lambdas record their reason, can signal that they began and can block on a gate, so tests
 * control exactly when a request is running. A request that finishes gets true and a refused one
 * gets false, while a cancelled request's ack is completed false by the test's cancel callback.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency

import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.Executors

class GeolocationRequestActorTest {
    /**
     * A single thread, so the actor's work runs in sequence; tearDown shuts it down together with
     * the scope.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher() + Job())
    private val actor = GeolocationRequestActor(scope)
    /**
     * Synchronized because the request lambdas add to these lists on the actor's thread while the
     * test reads them.
     */
    private val ran: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val cancels: MutableList<Pair<APGeocomplianceCancelReason, String>> = Collections.synchronizedList(mutableListOf())

    @After
    fun tearDown() {
        scope.cancel()
        executor.shutdownNow()
    }

    /** A geolocation that runs until [until] completes; [started] tells that it began. */
    private fun request(started: CompletableDeferred<Unit>? = null, until: CompletableDeferred<Unit>? = null): suspend (String) -> Unit =
        { reason -> ran += reason; started?.complete(Unit); until?.await() }

    /** Cancelling a running geolocation ends it: its ack completes unfulfilled. */
    private fun cancelling(ack: CompletableDeferred<Boolean>): (APGeocomplianceCancelReason, String) -> Unit =
        { reason, message -> cancels += reason to message; ack.complete(false) }

    /**
     * Bounds each test at 10 seconds, so a request that never ends fails the test instead of
     * hanging it.
     */
    private fun test(body: suspend () -> Unit) = runBlocking { withTimeout(10_000) { body() } }

    @Test
    fun aGeolocationAskedForWhileOneRunsIsRefusedAndTheNextAfterItRuns() = test {
        val started = CompletableDeferred<Unit>()
        val gate = CompletableDeferred<Unit>()
        val first = CompletableDeferred<Boolean>()
        actor.send(GeolocationRequestActorMessage.Fetch(request(started, gate), "first", first))
        // Waits until first is running before sending second, so the refusal does not depend on
        // timing.
        started.await()

        val second = CompletableDeferred<Boolean>()
        actor.send(GeolocationRequestActorMessage.Fetch(request(), "second", second))
        // Refused while first runs; its lambda never runs, which the final ran list confirms.
        assertFalse(second.await())

        gate.complete(Unit)
        // Once the gate opens, first finishes with true, and the actor then accepts the third
        // request.
        assertTrue(first.await())
        val third = CompletableDeferred<Boolean>()
        actor.send(GeolocationRequestActorMessage.Fetch(request(), "third", third))
        assertTrue(third.await())
        assertEquals(listOf("first", "third"), ran.toList())
    }

    @Test
    fun aForcedGeolocationCancelsTheRunningOneFirstAndASecondForcedOneIsRefused() = test {
        val started = CompletableDeferred<Unit>()
        val first = CompletableDeferred<Boolean>()
        // A gate that is never completed keeps first running until it is cancelled.
        actor.send(GeolocationRequestActorMessage.Fetch(request(started, CompletableDeferred()), "first", first))
        started.await()

        val forcedStarted = CompletableDeferred<Unit>()
        val forced = CompletableDeferred<Boolean>()
        // Cancelling first through this callback is what completes first's ack with false.
        actor.send(GeolocationRequestActorMessage.ForceFetch(request(forcedStarted, CompletableDeferred()), "forced", cancelling(first), forced))
        forcedStarted.await()
        val again = CompletableDeferred<Boolean>()
        // Sent while the forced request still runs; this second forced fetch is refused and its
        // cancel callback is never called, so cancels holds only one entry.
        actor.send(GeolocationRequestActorMessage.ForceFetch(request(), "again", cancelling(CompletableDeferred()), again))

        assertFalse(again.await())
        assertFalse(first.await())
        // For a forced fetch, the actor cancels the running request with RequestNoLongerNeeded and
        // this message.
        assertEquals(listOf(APGeocomplianceCancelReason.RequestNoLongerNeeded to "Force License Fetch"), cancels.toList())
        assertEquals(listOf("first", "forced"), ran.toList())
    }

    @Test
    fun aCancelEndsTheRunningGeolocationAndIsIgnoredWhenIdle() = test {
        // Sent while nothing is running, so its callback is not invoked, and only the later cancel
        // appears in cancels.
        actor.send(GeolocationRequestActorMessage.Cancel(cancelling(CompletableDeferred()), APGeocomplianceCancelReason.UserCancel, "idle"))
        val started = CompletableDeferred<Unit>()
        val first = CompletableDeferred<Boolean>()
        actor.send(GeolocationRequestActorMessage.Fetch(request(started, CompletableDeferred()), "first", first))
        started.await()

        actor.send(GeolocationRequestActorMessage.Cancel(cancelling(first), APGeocomplianceCancelReason.UserCancel, "user left"))
        assertFalse(first.await())
        val next = CompletableDeferred<Boolean>()
        // After the cancel the actor is idle again and accepts a plain fetch.
        actor.send(GeolocationRequestActorMessage.Fetch(request(), "next", next))

        assertTrue(next.await())
        assertEquals(listOf(APGeocomplianceCancelReason.UserCancel to "user left"), cancels.toList())
        assertEquals(listOf("first", "next"), ran.toList())
    }
}
