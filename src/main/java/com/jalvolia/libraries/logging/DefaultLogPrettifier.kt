/*
 * Formats one log entry as a single pipe-separated string of time, level title, thread id, tag and
 * message. When a throwable is present, its message and stack trace are appended. DkLog passes
 * this string to its loggers in place of the raw tag and throwable.
 */
package com.jalvolia.libraries.logging

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DefaultLogPrettifier: LogPrettifier {
    override fun prettifyLogMessage(
        threadId: String,
        date: Date,
        logLevel: DkLogLevel,
        tag: String?,
        message: String?,
        throwable: Throwable?
    ): String {
        val strDate = dateTimeStr(date)
        val errorMsg =
            if (throwable != null) String.format(
                Locale.getDefault(),
                " >>>>>> \n\r%s\n\r%s",
                throwable.message,
                throwable.stackTraceToString()
            ) else ""
        // Example output: 14:03:07:042|INFO|12|Net|ok. A null tag or message prints as the text
        // null.
        return String.format(
            Locale.getDefault(),
            "%s|%s|%s|%s|%s%s",
            strDate,
            logLevel.title,
            threadId,
            tag,
            message,
            errorMsg
        )
    }


    private fun dateTimeStr(date: Date?): String {
        // Hours use the 24-hour clock and the last field is milliseconds. A null date falls back
        // to the current time.
        return SimpleDateFormat("HH:mm:ss:SSS").format(date ?: Calendar.getInstance().time)
    }
}
