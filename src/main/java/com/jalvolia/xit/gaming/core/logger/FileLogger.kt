/*
 * Writes warning and error messages to size-limited rolling files in one folder through Logback,
 * behind the library Logger interface. Unless a logger is passed in, the constructor calls
 * initSimpleLogger, which checks the size limit and then has getFileAppender create the folder,
 * encoder, rolling policy and appender in that order. It then attaches the appender to the SLF4J
 * root logger, which is shared by the whole process. Debug, verbose and info calls write nothing.
 */
package com.jalvolia.xit.gaming.core.logger

import com.jalvolia.libraries.logging.Logger

import org.slf4j.Logger as SimpleLogger
import org.slf4j.LoggerFactory

import java.io.File

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.Logger as LogbackLogger
import ch.qos.logback.classic.Level

import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy

import ch.qos.logback.core.util.FileSize

import ch.qos.logback.classic.spi.ILoggingEvent

import ch.qos.logback.core.Appender

/**
 * With the default simpleLogger, construction itself throws IllegalArgumentException when
 * logFileSizeBytes is above MAX_LOG_FILE_SIZE_BYTES.
 */
class FileLogger(
    private var logFolderPath: String,
    private var logFileSizeBytes: Long,
    private var simpleLogger: SimpleLogger = initSimpleLogger(
        logFolderPath,
        logFileSizeBytes
    )
) : Logger {

    @Suppress("SpreadOperator")
    private fun getLogMessage(tag: String?, message: String?) =
        if (tag != null) "%s|%s".format(tag, message) else message

    override fun d(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
    }

    override fun v(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
    }

    override fun i(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
    }

    override fun e(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        simpleLogger.error(getLogMessage(tag, msg), throwable)
    }

    override fun w(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        simpleLogger.warn(getLogMessage(tag, msg), throwable)
    }

    companion object {
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes, an Int compared against the Long size argument.
         */
        const val MAX_LOG_FILE_SIZE_BYTES = 5 * 1024 * 1024

        @Throws(IllegalArgumentException::class)
        fun initSimpleLogger(
            logFolderPath: String,
            logFileSizeBytes: Long
        ): SimpleLogger {
            // Only an upper bound is enforced; zero or negative sizes are passed on to FileSize
            // unchecked.
            if (logFileSizeBytes > MAX_LOG_FILE_SIZE_BYTES) {
                throw IllegalArgumentException(
                    "Max log file size is $MAX_LOG_FILE_SIZE_BYTES bytes"
                )
            }
            val lc = LoggerFactory.getILoggerFactory() as LoggerContext
            val fileAppender = getFileAppender(lc, logFolderPath, logFileSizeBytes)

            val simpleLogger = LoggerFactory.getLogger(SimpleLogger.ROOT_LOGGER_NAME)
            (simpleLogger as LogbackLogger).apply {
                addAppender(fileAppender)
                // WARN lets exactly the warn and error events through, matching the only two
                // methods that write.
                level = Level.WARN
                isAdditive = false
            }

            return simpleLogger
        }

        fun checkLogFolderPath(logFolderPath: String) {
            val loggerFolder = File(logFolderPath)
            if (!loggerFolder.exists()) {
                // mkdir creates only the last directory, not missing parents.
                loggerFolder.mkdir() // if folder does not exist then create it
            }
        }

        fun getFileAppender(
            loggerContext: LoggerContext,
            logFolderPath: String,
            logFileSizeBytes: Long
        ): Appender<ILoggingEvent> {
            checkLogFolderPath(logFolderPath)
            val encoder = PatternLayoutEncoder().apply {
                // Each line holds just the message and a line separator, so the tag prefix is the
                // only context in the file.
                pattern = "%msg%n"
                context = loggerContext
                start()
            }
            val appender = RollingFileAppender<ILoggingEvent>().apply {
                context = loggerContext
                name = "logFile"
                this.encoder = encoder
                isAppend = true
            }

            val policy = SizeAndTimeBasedRollingPolicy<ILoggingEvent>().apply {
                context = loggerContext
                setParent(appender)
                // %d is the date period and %i a counter that grows each time the active file hits
                // the size limit within that period.
                fileNamePattern = "$logFolderPath/logback.%d.%i.log"
                maxHistory = 2
                setMaxFileSize(FileSize(logFileSizeBytes))
                // The total cap equals the per-file limit, so archives are deleted once they
                // exceed one file's size, even within the two periods kept by maxHistory.
                setTotalSizeCap(FileSize(logFileSizeBytes))
                start()
            }

            appender.apply {
                // One object serves as both rolling and triggering policy, and it is started
                // before the appender, which takes its active file name from the policy's pattern.
                rollingPolicy = policy
                triggeringPolicy = policy
                start()
            }

            return appender
        }
    }
}
