/*
 * Fetches pending events from the API client and, after each fetch, publishes how long to wait
 * before polling again. pendingEvents takes a device install key from the current login state and
 * calls the service. It converts the reply into a response; any exception is logged and treated as
 * no response. The delay goes into a replaying shared flow, so a late collector still sees the
 * latest value.
 */
package com.jalvolia.marketingplatformdeeplinksdk.olympia.data.repository

import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.networking.toResult
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract.PendingEvent
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract.PendingEventsResponse
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
internal class DefaultOlympiaRepository(
    private val olympiaApiClient: OlympiaApiClient,
    private val deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>,
    private val attributionConfig: AttributionConfig,
) : OlympiaRepository {

    /**
     * With a replay of one and DROP_OLDEST, tryEmit never suspends or fails. Each new delay
     * replaces the previous one and is replayed to new subscribers.
     */
    private val _delayFlow = MutableSharedFlow<Duration>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val delayFlow: SharedFlow<Duration>
        get() = _delayFlow

    override suspend fun pendingEvents(): List<PendingEvent> {
        val pendingEventsResponse = try {
            olympiaApiClient
                .service()
                .getPendingEvents(
                    deviceInstallKey =
                        (deeplinkAuthEventFlow.value as? DeeplinkAuthEvent.LoggedIn)
                            ?.deviceInstallKey ?: "",
                    attributionProduct = attributionConfig.attributionProduct,
                )
                .toResult<PendingEventsResponse>()
        } catch (e: Exception) {
            LogInstrumentation.e("OlympiaApiClient", e.message.toString())
            null
        }

        // With no response, the delay falls back to DEFAULT_POLL_INTERVAL (60 seconds) and no
        // events are returned. Otherwise the server's secondsToRePoll is used, for example 30
        // gives 30 seconds.
        return if (pendingEventsResponse != null) {
            _delayFlow.tryEmit(
                pendingEventsResponse.secondsToRePoll.seconds,
            )
            pendingEventsResponse.events
        } else {
            _delayFlow.tryEmit(DEFAULT_POLL_INTERVAL.seconds)
            return emptyList()
        }
    }

    companion object {
        const val DEFAULT_POLL_INTERVAL = 60
    }
}
