/*
 * Keeps ANR bookkeeping in one private SharedPreferences file named with the package name plus
 * "_anr". It holds the active page route, a "created" marker and one boolean read flag per ANR
 * keyed as "pid-timestamp". It also builds the event property maps, keyed by Attributes values,
 * with timestamps formatted in UTC.
 */
package com.jalvolia.mobilebase.observability.anr

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object AnrUtil {
    private const val ACTIVE_PAGE = "activePage"
    private const val IDENTIFIER = "_anr"
    private const val UNKNOWN_PAGE = "UNKNOWN_PAGE"
    const val CREATED = "created"
    private const val DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"
    private const val DEFAULT_TIME_ZONE = "UTC"

    /**
     * Reads the whole stream as UTF-8, and a null stream yields "". A 5000-char trace keeps its
     * first 4050 chars plus "...", so a result is at most 4053 chars.
     */
    private fun readStream(inputStream: InputStream?): String {
        if (inputStream == null) return ""
        val stackTraceMax = 4050
        val builder =
            BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8)).use {
                it.readText()
            }
        return if (builder.length > stackTraceMax) {
            val trimmed = builder.substring(0, stackTraceMax)
            "$trimmed..."
        } else builder
    }

    /**
     * A timestamp of 0 formats as "1970-01-01 00:00:00.000". Locale.US keeps the digits ASCII, and
     * a new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private fun toDateTime(timestamp: Long): String {
        val date = Date(timestamp)
        val formatter = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        return formatter.format(date)
    }

    /**
     * Used by the watchdog path, which has no exit record, so the timestamp is the time the event
     * is built.
     */
    fun buildEvent(
        message: String, stackTrace: String, currentActivePageRoute: String,
    ) = mapOf(
        Attributes.MESSAGE.value to message,
        Attributes.STACKTRACE.value to stackTrace,
        Attributes.TIMESTAMP.value to toDateTime(System.currentTimeMillis()),
        Attributes.PAGE.value to currentActivePageRoute
    )

    /**
     * Falls back to UNKNOWN_PAGE when no route has been stored yet.
     */
    fun getLastActivePage(preference: SharedPreferences): String {
        return preference.getString(ACTIVE_PAGE, UNKNOWN_PAGE) ?: UNKNOWN_PAGE
    }

    fun getSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + IDENTIFIER, Context.MODE_PRIVATE)

    /**
     * Checking has a side effect: the first call on an empty file returns true and writes the
     * marker asynchronously, and later calls return false.
     */
    fun isDataCleared(preference: SharedPreferences): Boolean {
        val res = preference.contains(CREATED).not()
        if (res) preference.edit().putBoolean(CREATED, true).apply()
        return res
    }

    fun isInfoRead(preference: SharedPreferences, pid: Int, timestamp: Long): Boolean {
        // Keys look like "1234-5000" for pid 1234 and timestamp 5000, so the pid and timestamp
        // together identify one exit record.
        return preference.contains("$pid-$timestamp")
    }

    fun setActivePage(preference: SharedPreferences, route: String): Boolean {
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded.
        return preference.edit().putString(ACTIVE_PAGE, route).commit()
    }

    fun setInfoAsRead(preference: SharedPreferences, pid: Int, timestamp: Long): Boolean {
        return preference.edit().putBoolean("$pid-$timestamp", true).commit()
    }

    /**
     * Used for exit records: a null description becomes "", and the timestamp is the exit time
     * rather than the current time.
     */
    fun buildEvent(exitInfo: ApplicationExitInfo, lastSessionPageRoute: String) = mapOf(
        Attributes.MESSAGE.value to (exitInfo.description ?: ""),
        Attributes.STACKTRACE.value to readStream(exitInfo.traceInputStream),
        Attributes.TIMESTAMP.value to toDateTime(exitInfo.timestamp),
        Attributes.PAGE.value to lastSessionPageRoute
    )

    /**
     * Values serve as the event name (ANR) and as property keys. PAGE matches the "Page" attribute
     * name the monitor listens for.
     */
    enum class Attributes(val value: String) {
        ANR("ANR"),
        MESSAGE("Message"),
        STACKTRACE("StackTrace"),
        TIMESTAMP("Timestamp"),
        PAGE("Page")
    }
}
