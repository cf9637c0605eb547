/*
 * Declares the app's nine log levels from VERBOSE to EMERGENCY and maps each one to the DkLogLevel
 * of the same name.
 */
package com.jalvolia.xit.gaming.core.logger

import com.jalvolia.libraries.logging.DkLogLevel

@Suppress("unused")
enum class XitLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    NOTICE,
    WARNING,
    ERROR,
    SEVERE,
    ALERT,
    EMERGENCY;

    fun getDkLogLevel(): DkLogLevel {
        // The when has no else branch, so adding a constant fails to compile until it is mapped
        // here.
        return when (this) {
            VERBOSE -> DkLogLevel.VERBOSE
            DEBUG -> DkLogLevel.DEBUG
            INFO -> DkLogLevel.INFO
            NOTICE -> DkLogLevel.NOTICE
            WARNING -> DkLogLevel.WARNING
            ERROR -> DkLogLevel.ERROR
            SEVERE -> DkLogLevel.SEVERE
            ALERT -> DkLogLevel.ALERT
            EMERGENCY -> DkLogLevel.EMERGENCY
        }
    }
}
