/*
 * Central logging front end. The static helpers pick a level, drop calls below the singleton's
 * threshold and stamp the caller's thread id and time. The fan-out then runs inline or is launched
 * on the IO dispatcher. It can fold everything into one string through the prettifier, then hands
 * the entry, under the instance lock, to the matching method of every registered Logger. Loggers
 * must be added to instance before their output is wanted. The threshold, background flag and
 * prettifier are plain vars read on each call.
 */
package com.jalvolia.libraries.logging

import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The constructor is private, so the companion's instance is the only one. Its defaults are an
 * INFO threshold, inline logging and no prettifier.
 */
class DkLog private constructor(
    private val loggers: MutableList<Logger> = mutableListOf(),
    var logLevel: DkLogLevel = DkLogLevel.INFO,
    var logInBackground: Boolean = false,
    var logPrettifier: LogPrettifier? = null,
) {


    /**
     * Shares its monitor with the fan-out in log, so an add waits until any pass over the list in
     * progress has finished.
     */
    @Synchronized
    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }

    fun log(
        threadId: String,
        date: Date,
        logLevel: DkLogLevel,
        tag: String?,
        message: String?,
        throwable: Throwable?,
    ) {
        var outTag = tag
        var outMessage = message
        var outThrowable = throwable
        // With a prettifier, the tag and throwable are already inside the formatted message, so
        // they are nulled to keep loggers from receiving them twice.
        logPrettifier?.let {
            outMessage = it.prettifyLogMessage(threadId, date, logLevel, tag, message, throwable)
            outTag = null
            outThrowable = null
        }

        synchronized(this) {
            loggers.forEach {
                // Nine levels map onto five Logger methods: NOTICE goes to i, ERROR to w, and
                // SEVERE, ALERT and EMERGENCY to e.
                when(logLevel) {
                    DkLogLevel.VERBOSE ->  it.v(outTag, outMessage, outThrowable)
                    DkLogLevel.DEBUG ->  it.d(outTag, outMessage, outThrowable)
                    DkLogLevel.INFO ->  it.i(outTag, outMessage, outThrowable)
                    DkLogLevel.NOTICE -> it.i(outTag, outMessage, outThrowable)
                    DkLogLevel.WARNING -> it.w(outTag, outMessage, outThrowable)
                    DkLogLevel.ERROR ->  it.w(outTag, outMessage, outThrowable)
                    DkLogLevel.SEVERE -> it.e(outTag, outMessage, outThrowable)
                    DkLogLevel.ALERT -> it.e(outTag, outMessage, outThrowable)
                    DkLogLevel.EMERGENCY -> it.e(outTag, outMessage, outThrowable)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        val instance: DkLog =
            DkLog()

        @JvmStatic
        fun v(message: String?) = v(null, message)

        @JvmStatic
        fun d(message: String?) = d(null, message)

        @JvmStatic
        fun i(message: String?) = i(null, message)

        @JvmStatic
        fun w(message: String?) = w(null, message)

        @JvmStatic
        fun e(message: String?) = e(null, message)

        @JvmStatic
        fun log(logLevel: DkLogLevel, message: String?) = log(
            logLevel,
            null,
            message
        )

        @JvmStatic
        fun v(tag: String?, message: String?) = v(tag, message, null)

        @JvmStatic
        fun d(tag: String?, message: String?) = d(tag, message, null)

        @JvmStatic
        fun i(tag: String?, message: String?) = i(tag, message, null)

        @JvmStatic
        fun w(tag: String?, message: String?) = w(tag, message, null)

        @JvmStatic
        fun e(tag: String?, message: String?) = e(tag, message, null)

        @JvmStatic
        fun log(logLevel: DkLogLevel, tag: String?, message: String?) = log(
            logLevel,
            tag,
            message,
            null
        )

        @JvmStatic
        fun v(tag: String?, message: String?, throwable: Throwable?) = log(
            DkLogLevel.VERBOSE,
            tag,
            message,
            throwable
        )

        @JvmStatic
        fun d(tag: String?, message: String?, throwable: Throwable?) = log(
            DkLogLevel.DEBUG,
            tag,
            message,
            throwable
        )

        @JvmStatic
        fun i(tag: String?, message: String?, throwable: Throwable?) = log(
            DkLogLevel.INFO,
            tag,
            message,
            throwable
        )

        @JvmStatic
        fun w(tag: String?, message: String?, throwable: Throwable?) = log(
            DkLogLevel.WARNING,
            tag,
            message,
            throwable
        )

        /**
         * The static e logs at EMERGENCY, the last and highest level, so it passes any threshold.
         */
        @JvmStatic
        fun e(tag: String?, message: String?, throwable: Throwable?) = log(
            DkLogLevel.EMERGENCY,
            tag,
            message,
            throwable
        )

        @JvmStatic
        fun log(
            logLevel: DkLogLevel,
            tag: String?,
            message: String?,
            throwable: Throwable?
        ) {
            // Enum comparison follows declaration order. With threshold INFO, a DEBUG call
            // (ordinal 1 < 2) returns here, while a NOTICE call passes.
            if (instance.logLevel > logLevel) return
            // The thread id and time are captured here on the caller's thread, so background
            // logging still reports the caller and the moment of the call.
            val threadId = Thread.currentThread().id.toString()
            val date = Calendar.getInstance().time

            if (instance.logInBackground) {
                // Each call creates its own scope and coroutine and returns without waiting for
                // the loggers.
                CoroutineScope(Dispatchers.IO).launch {
                    instance.log(threadId, date, logLevel, tag, message, throwable)
                }
            } else {
                instance.log(threadId, date, logLevel, tag, message, throwable)
            }
        }
    }

}
