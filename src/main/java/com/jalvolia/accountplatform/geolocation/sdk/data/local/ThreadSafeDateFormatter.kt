/*
 * Formats and parses dates with the pattern "MMM dd, yyyy hh:mm:ss a" in English. Each thread gets
 * its own SimpleDateFormat because that class holds mutable parsing state and is not meant to be
 * shared.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.local

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThreadSafeDateFormatter {
    private val dateFormatThreadLocal = object : ThreadLocal<DateFormat?>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH)
        }
    }

    fun formatDate(date: Date): String {
        return dateFormatThreadLocal.get()?.format(date) ?: ""
    }

    fun parseDate(dateString: String): Date? {
        return try {
            dateFormatThreadLocal.get()?.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }
}
