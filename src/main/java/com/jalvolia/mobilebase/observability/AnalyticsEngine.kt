package com.jalvolia.mobilebase.observability

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.setContext
import com.jalvolia.tracking.util.PolicyValidator

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Handles all analytics collection and passes it onto the registered tracking manager.
 */
object AnalyticsEngine {
    /**
     * Upper bound on attribute string length; stackTrace() cuts traces to this many characters.
     */
    const val ATTRIBUTE_VALUE_LENGTH_MAX_CHAR = 4050
    /**
     * Holds events tracked before a real coordinator is set. The default coordinator only appends
     * here.
     */
    private val bufferStore = ConcurrentLinkedQueue<Event>()
    private var trackingCoordinator = getDefaultTrackingCoordinator(bufferStore)
    private var policyValidator = getDefaultValidator()
    /**
     * Linked sets call methods in registration order and ignore a method that is already
     * registered.
     */
    private val attributeMethods = linkedSetOf<(String, String) -> Unit>()
    private val breadcrumbMethods = linkedSetOf<(String, Map<String, String>) -> Unit>()

    /**
     * Provide custom methods to track additional attributes
     * @param [method] will be invoked to track a custom value
     * @return whether the method was added (as specified by [MutableSet.add])
     */
    fun addAttributeMethods(
        method: (key: String, value: String) -> Unit,
    ) = attributeMethods.add(method)

    /**
     * Provide custom methods to track breadcrumb events
     * @param [method] will be invoked to track an event
     * @return whether the method was added (as specified by [MutableSet.add])
     */
    fun addBreadcrumbMethods(
        method: (name: String, attributes: Map<String, String>) -> Unit,
    ) = breadcrumbMethods.add(method)

    /**
     * Override the default TrackingCoordinator and flush the buffered events into it
     * @param [coordinator] a tracking coordinator responsible for passing all events to Tracking
     */
    fun setTrackingCoordinator(
        coordinator: TrackingCoordinator,
    ) {
        this.trackingCoordinator = coordinator
        // Replays buffered events, oldest first, into the new coordinator, then empties the
        // buffer.
        bufferStore.forEach(this.trackingCoordinator::trackEvent)
        bufferStore.clear()
    }

    /**
     * Override the default PolicyValidator
     * @param [validator] validates incoming events whether to add or discard
     */
    fun setValidator(
        validator: PolicyValidator,
    ) {
        this.policyValidator = validator
    }

    /**
     * The event is built by the current validator and sent to the current coordinator. With the
     * defaults it waits in bufferStore.
     */
    fun track(
        eventType: DkEventType,
        eventName: String,
        properties: Map<String, Any>,
        message: ContextMessage? = null,
    ) = trackingCoordinator.trackEvent(
        policyValidator.createEvent(eventType, eventName, properties).setContext(message)
    )

    /**
     * Provide any attribute to be set
     * @param [name] key to set the attribute by
     * @param [value] value to associate with the attribute
     */
    fun track(name: String, value: String) = attributeMethods.forEach { it(name, value) }

    /**
     * Provide any breadcrumb event
     * @param [name] breadcrumb event title
     * @param [attributes] attribute set for breadcrumbs
     */
    fun track(name: String, attributes: Map<String, String>) =
        breadcrumbMethods.forEach { it(name, attributes) }
}
