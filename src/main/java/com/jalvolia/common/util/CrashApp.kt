package com.jalvolia.common.util

/**
 * Crashes the app on purpose, from the developer settings, to check crash reporting. Thrown on the
 * caller's thread and not caught anywhere, so the process ends as it would on a real crash.
 */
fun crashApp(): Nothing {
    throw CrashAppException()
}

/**
 * The exception that [crashApp] throws, so a crash report tells a requested crash from a real one.
 */
class CrashAppException : RuntimeException("Crash requested from the developer settings")
