package com.jalvolia.accountplatform.geolocation.sdk.utils

import java.util.Calendar
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Returns a Date representing a point in time that is [duration] after the [startDate] given.
 * Leap seconds are ignored.
 * The limitations of 'Duration' are applied to this as well.
 */
fun getDateAfterDuration(startDate: Date, duration: Duration): Date {
    val calendarInstanceOfStartDate: Calendar = Calendar.getInstance()
    calendarInstanceOfStartDate.time = startDate

    // The Calendar round trip keeps the same epoch milliseconds, so time zone has no effect.
    // Sub-millisecond parts of the duration are dropped, e.g. start 1000 ms plus 1.5 s gives 2500
    // ms.
    val dateAfterDuration: Long =
        calendarInstanceOfStartDate.timeInMillis + duration.inWholeMilliseconds

    return Date(dateAfterDuration)
}

/**
 * Returns a Date representing a point in time that is [duration] after the time at which this
 * method was called.
 * Leap seconds are ignored.
 * The limitations of 'Duration' are applied to this as well.
 */
fun getDateAfterDurationFromNow(duration: Duration): Date {
    return getDateAfterDuration(Date(), duration)
}

/**
 * Negative when then is before now, e.g. now 5000 ms and then 2000 ms gives -3 s.
 */
fun howLongUntilThen(
    now: Date = Date(),
    then: Date
): Duration {
    val calendarNow: Calendar = Calendar.getInstance()
    val calendarThen: Calendar = Calendar.getInstance()

    calendarNow.time = now
    calendarThen.time = then

    return (calendarThen.timeInMillis - calendarNow.timeInMillis).milliseconds
}
