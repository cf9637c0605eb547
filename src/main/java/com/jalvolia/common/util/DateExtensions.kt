/*
 * Day-level date helpers built on Calendar in the default time zone. Day shifts mutate and return
 * the receiver, so callers copy a Date first, as within24HoursOfToday does. Comparisons take the
 * absolute millisecond gap and truncate it to a whole TimeUnit.
 */
package com.jalvolia.common.util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.isToday() = isSameDay(this, Date())

fun isSameDay(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = date1
    cal2.time = date2
    return isSameDay(cal1, cal2)
}

fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
    return cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
}

/**
 * Calendar.add on DAY_OF_MONTH carries into the next month or year when the day overflows, and the
 * result is written back into this same instance.
 */
fun Date.add(timeIncrement: TimeIncrement, num: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    when (timeIncrement) {
        TimeIncrement.Days -> calendar.add(Calendar.DAY_OF_MONTH, num)
    }
    this.time = calendar.time.time
    return this
}

fun Date.subtract(timeIncrement: TimeIncrement, num: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    when (timeIncrement) {
        TimeIncrement.Days -> calendar.add(Calendar.DAY_OF_MONTH, -num)
    }
    this.time = calendar.time.time
    return this
}

fun Date.compareDates(date: Date, timeUnit: TimeUnit): Int {
    val different = Math.abs(this.time - date.time)
    return timeUnit.convert(different, TimeUnit.MILLISECONDS).toInt()
}

fun Date.within24HoursOfToday(): Boolean {
    val today = Date()
    // subtract and add both modify and return the same instance
    val dayBefore = Date(today.time).subtract(TimeIncrement.Days, 1)
    val dayAfter = Date(today.time).add(TimeIncrement.Days, 1)

    // Both gaps truncate to whole days, so <= 1 accepts anything under 48 hours from each
    // neighbour. For now, each gap is 24h, which gives true. For 30 hours ahead, the gap to
    // yesterday is 54h, or 2 days, which gives false.
    return (compareDates(dayBefore, TimeUnit.DAYS) <= 1) &&
        (compareDates(dayAfter, TimeUnit.DAYS) <= 1)
}
