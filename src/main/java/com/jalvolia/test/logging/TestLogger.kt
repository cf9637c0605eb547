/*
 * Logger for tests that prints timestamped lines to standard output, filtered by a level that
 * callers can change at any time through setLogLevel. Each of the five level methods compares the
 * current level's number with its own threshold. If the level is high enough, it hands off to one
 * shared printer that formats the line and dumps any throwable.
 */
package com.jalvolia.test.logging

import com.jalvolia.libraries.logging.Logger
import java.text.SimpleDateFormat
import java.util.Date

class TestLogger : Logger {
    // Mutable log level field. Defaults to logging nothing
    private var logLevel: LogLevel = LogLevel.SILENT
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")

    fun setLogLevel(value: LogLevel) {
        logLevel = value
    }

    /**
     * A null tag or message prints as empty text, so a line reads like "D/: " and does not contain
     * the word null.
     */
    private fun commonLogger(level: String, tag: String?, message: String?, throwable: Throwable?) {
        println("${dateFormatter.format(Date())} $level/${tag ?: ""}: ${message ?: ""}")
        throwable?.run {
            println(this.message)
            printStackTrace()
        }
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel.level >= LogLevel.DEBUG.level) {
            commonLogger("D", tag, message, throwable)
        }
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel.level >= LogLevel.ERROR.level) {
            commonLogger("E", tag, message, throwable)
        }
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel.level >= LogLevel.INFO.level) {
            commonLogger("I", tag, message, throwable)
        }
    }

    override fun v(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel.level >= LogLevel.VERBOSE.level) {
            commonLogger("V", tag, message, throwable)
        }
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel.level >= LogLevel.WARNING.level) {
            commonLogger("W", tag, message, throwable)
        }
    }

    /**
     * Higher numbers log more. At DEBUG(2), E, W and D lines print, but I(3) and V(4) lines do
     * not. SILENT(-1) is below every threshold, so nothing prints.
     */
    enum class LogLevel(val level: Int) {
        SILENT(-1), ERROR(0), WARNING(1), DEBUG(2), INFO(3), VERBOSE(4)
    }
}
