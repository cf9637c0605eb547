package com.jalvolia.gaming.common.minapp.util

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns a string representing the current time windowed to the specified interval,
 * for use as a query parameter to optimize caching. Each time the interval has elapsed
 * since the epoch, a new unique query parameter is generated, ensuring timely updates
 * without excessive cache misses.
 *
 * @param interval The duration in milliseconds for which the generated query parameter remains
 *                 unchanged (i.e., the cache window length).
 * @return A URL-encoded string that changes only when the specified interval has elapsed since
 *         the epoch.
 */
fun getCacheQueryParam(interval: Long = TWELVE_HOURS_IN_TICKS): String {
    val currentDate = Date()
    // Calculate the remainder to find how much time has passed since the last interval
    val remainder = currentDate.time % interval
    // Windows start at multiples of interval since the epoch, e.g. time 50_000_000 leaves
    // remainder 6_800_000 and rounds to 43_200_000.
    val roundedDateTicks = currentDate.time - remainder
    val roundedDate = Date(roundedDateTicks)
    // Formatting uses the device time zone and locale, so devices in different zones send
    // different strings for the same window.
    val formattedTime =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(roundedDate)
    return URLEncoder.encode(formattedTime, "UTF-8")
}

@Suppress("MagicNumber")
private const val TWELVE_HOURS_IN_TICKS: Long = 43_200_000L
