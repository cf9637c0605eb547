/*
 * Queues tracked events in an unbounded channel, and a coroutine started at construction collects
 * them in chunks through timedChunk. For each chunk it merges event and config props, turns the
 * values into JSON-friendly forms, adds formatted date-time props, and sends the whole chunk as
 * one SendUserEventsCommand. trackEvent is the entry point: it queues only an OmnomEvent that
 * passes the optional policy validator. Failed sends are retried config.retryAttempts times and
 * then logged, and responses with a code of 400 or more are logged. The user-key and metadata
 * methods pass straight through to config.
 */
package com.jalvolia.tracking.manager.omnom

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.api.contract.SendUserEventsCommand
import com.jalvolia.tracking.api.service.OmnomService
import com.jalvolia.tracking.manager.omnom.event.OmnomConfigValues
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

/**
 * Each key in dateFormats becomes a prop name whose value is the event's eventDateTime formatted
 * in that entry's time zone; the default adds a local-zone and a UTC stamp.
 */
public class OmnomTrackingManager public constructor(
    private val config: OmnomConfigValues,
    private val eventsService: OmnomService,
    private val gson: Gson = GsonBuilder().create(),
    backgroundState: BackgroundState,
    dateFormats: Map<String, TimeZone> = mapOf(
        PROP_DATETIME to TimeZone.getDefault(),
        PROP_DATETIME_UTC to TimeZone.getTimeZone("UTC")
    ),
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackingManager {
    /**
     * An unlimited channel keeps every tracked event, also those tracked before the collector
     * starts, until the collector takes it.
     */
    private val eventFlow = Channel<OmnomEvent?>(Channel.UNLIMITED)

    /**
     * Logs both thrown send failures and error HTTP responses under one tag.
     */
    private val trackError: (Throwable) -> Unit = { error ->
        DkLog.e("OmnomTrackingManager", error.message, error)
    }

    /**
     * The single formatter is shared by every entry; its timeZone is set right before each format
     * call, so no entry's zone carries into the next.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    companion object {
        const val PROP_DATETIME = "dk_etsdk_eventDateTime"
        const val PROP_DATETIME_UTC = "dk_etsdk_eventDateTime_UTC"

        const val TRACKER = "Omnom"
    }

    init {
        CoroutineScope(coroutineDispatcher).launch {
            eventFlow.receiveAsFlow().timedChunk(
                config.submissionDelayInMs,
                isBackgroundedFlow = backgroundState.isBackgrounded,
                delayPredicate = {
                    backgroundState.isBackgrounded.value.not()
                }
            ).collect { events ->
                if (events.isEmpty()) {
                    // An empty chunk sends no request.
                    return@collect
                }
                val eventList = mutableListOf<OmnomEvent>()
                // Drops any null sent into the channel through getEventFlow.
                events.forEach { if (it != null) eventList.add(it) }
                // Because config.props is added last, config wins on a duplicate key: event "a"→1
                // plus config "a"→2 gives "a"→2.
                val requestJson = eventList.map { event ->
                    val allProps = event.props + config.props
                    val stringifiedProps = stringifyProps(allProps)
                    // Date entries are added after stringifying, so they skip stringifyProps and
                    // overwrite any prop with the same key.
                    stringifiedProps.toMutableMap().also {
                        it.putAll(
                            dateFormats.mapValues { formatPair ->
                                dateFormatter.apply {
                                    timeZone = formatPair.value
                                }.format(event.eventDateTime)
                            }
                        )
                    }
                }
                val request = SendUserEventsCommand(
                    appId = config.appId,
                    userEvents = requestJson
                )

                // Wrapping the call in a suspend lambda makes asFlow run it again on each retry;
                // with retryAttempts = 3 the service is called at most 4 times.
                val response = suspend { eventsService.sendUserEvents(request) }

                // catch only sees the error left after all retries fail; the outer collect then
                // goes on with the next chunk.
                response.asFlow().retry(config.retryAttempts).catch {
                    trackError(it)
                }.collect { successResponse ->
                    if (successResponse.code() >= 400) {
                        // A 4xx or 5xx reply does not throw, so it is not retried; only its error
                        // body is logged.
                        trackError(Throwable(successResponse.errorBody()?.string()))
                    }
                }
            }
        }
    }

    /**
     * Values sent straight into this channel skip the policy check in trackEvent.
     */
    public fun getEventFlow(): Channel<OmnomEvent?> = eventFlow

    public fun removeUserKey() {
        config.removeUserKey()
    }

    public fun setUserKey(userKey: String) {
        config.setUserKey(userKey)
    }

    public fun addMetadata(metadata: Map<String, Any?>) {
        config.addMetadata(metadata)
    }

    public fun stringifyProps(props: Map<String, Any?>): Map<String, Any> {
        // Drops nulls, NaN and infinite Float or Double values, and numbers that are not Int,
        // Long, Float or Double; other objects become Gson JSON strings. For example,
        // "n"→Double.NaN and "o"→listOf(1) become just "o"→"[1]".
        return props.mapNotNull { (key, value) ->
            (when (value) {
                null -> null
                is Boolean -> value
                is Number -> {
                    when (value) {
                        is Int -> value
                        is Long -> value
                        is Float -> if (value.isNaN() || value.isInfinite()) null else value
                        is Double -> if (value.isNaN() || value.isInfinite()) null else value
                        else -> null
                    }
                }
                is String -> value
                else -> {
                    try {
                        gson.toJson(value)
                    } catch (e: Exception) {
                        DkLog.w("OmnomTrackingManager", "JsonParsingError in stringifyProps()", e)
                        // A value that Gson fails to serialise drops only its own key.
                        null
                    }
                }
            })?.let { properValue ->
                key to properValue
            }
        }.toMap()
    }

    // ******************************* TRACKING MANAGER CLIENT **********************************//
    /**
     * Adds an [OmnomEvent] to the eventFlow to be automatically sent out to the OmnomService service.
     * Additional properties such as app ID are appended to the event
     * before sending out
     * @param event Event to be sent to Omnom service
     */
    override fun trackEvent(event: Event) {
        val policyValidator = config.policyValidator
        // A missing "dk_etsdk_event" prop reaches the validator as the string "null".
        if (event is OmnomEvent &&
            (policyValidator == null || policyValidator.canSendEvent(
                    TRACKER, event.props["dk_etsdk_event"].toString()
                ))
        ) {
            // trySend on an unlimited channel does not suspend, and its result is ignored.
            eventFlow.trySend(event)
        }
    }
}
