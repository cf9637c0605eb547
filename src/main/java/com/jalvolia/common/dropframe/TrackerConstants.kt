package com.jalvolia.common.dropframe

/**
 * Mutable at runtime; TIME_PERIODS must not be empty, since random() then throws.
 */
object TrackerConstants {
    /**
     * The list of possible time periods for tracking duration.
     */
    var TIME_PERIODS = listOf(3, 6, 15, 30)

    /**
     * The probability percentage of an event being tracked.
     */
    var TRACKABLE_PROBABILITY_PERCENT = 10
}
