/*
 * The strategy DkLog uses to turn one entry's fields into the single message its loggers receive.
 */
package com.jalvolia.libraries.logging

import java.util.Date

interface LogPrettifier {
    fun prettifyLogMessage(
        threadId: String,
        date: Date,
        logLevel: DkLogLevel,
        tag: String?,
        message: String?,
        throwable: Throwable?,
    ): String
}
