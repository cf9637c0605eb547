/*
 * Configures the shared DkLog singleton: init sets background logging, the minimum level and the
 * prettifier, and the other two calls register a console or a rolling-file logger as outputs.
 */
package com.jalvolia.xit.gaming.core.logger

import com.jalvolia.libraries.logging.DefaultLogPrettifier
import com.jalvolia.libraries.logging.DkLog

@Suppress("unused")
object XitLogManager {
    @JvmStatic
    fun init(logLevel: XitLogLevel) {
        DkLog.instance.logInBackground = true
        DkLog.instance.logLevel = logLevel.getDkLogLevel()
        DkLog.instance.logPrettifier = DefaultLogPrettifier()
    }

    @JvmStatic
    fun initConsoleLogger() {
        DkLog.instance.addLogger(AndroidLogger())
    }

    @JvmStatic
    fun initFileLogger(logFileDirectory: String, logFileSizeBytes: Long) {
        // Throws IllegalArgumentException when logFileSizeBytes exceeds
        // FileLogger.MAX_LOG_FILE_SIZE_BYTES.
        DkLog.instance.addLogger(FileLogger(logFileDirectory, logFileSizeBytes))
    }
}
