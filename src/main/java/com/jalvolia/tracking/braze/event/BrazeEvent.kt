package com.jalvolia.tracking.braze.event

import com.jalvolia.tracking.Event

/**
 * Braze Event that handles custom Braze event to send.
 *
 * @property eventName the name of the event
 * @property brazeProperties the properties of the event
 */
data class BrazeEvent (
    val eventName: String,
    val brazeProperties: Map<String, Any>
): Event
