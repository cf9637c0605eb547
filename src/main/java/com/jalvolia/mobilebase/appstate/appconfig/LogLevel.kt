/*
 * Log verbosity levels, set through ConfigManager.updateLogLevel.
 */
package com.jalvolia.mobilebase.appstate.appconfig

enum class LogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE }
