package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel
import java.util.Date

/**
 * A log item is a data class that holds the data associated with a log event such as duration and other context.
 *
 * @property date The date of the log item
 * @property event The event name of the log item
 * @property logLevel The log level of the log item
 * @property duration The duration of the log item
 * @property properties The properties of the log item
 */
data class LogItem
    /**
     * duration is null for untimed events. date defaults to when each item is built, and
     * properties must be passed by name after duration.
     */
    constructor(
        val event: String,
        val logLevel: DkLogLevel,
        val duration: Long? = null,
        val properties: Map<String, Any?>,
        val date: Date = Date(),
    )
