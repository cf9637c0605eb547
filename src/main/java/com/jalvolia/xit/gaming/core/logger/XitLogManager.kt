package com.jalvolia.xit.gaming.core.logger

import com.jalvolia.libraries.logging.DefaultLogPrettifier
import com.jalvolia.libraries.logging.DkLog

@Suppress("unused")
object XitLogManager {
    @JvmStatic
    fun init(logLevel: XitLogLevel) {
        // Settings go to the shared DkLog instance, so they affect every logger added.
        DkLog.getInstance().logInBackground = true
        DkLog.getInstance().logLevel = logLevel.getDkLogLevel()
        DkLog.getInstance().logPrettifier = DefaultLogPrettifier()
    }

    @JvmStatic
    fun initConsoleLogger() {
        DkLog.getInstance().addLogger(AndroidLogger())
    }

    @JvmStatic
    fun initFileLogger(logFileDirectory: String, logFileSizeBytes: Long) {
        // This throws IllegalArgumentException for sizes above the limit. Each call adds another
        // logger.
        DkLog.getInstance().addLogger(FileLogger(logFileDirectory, logFileSizeBytes))
    }
}
