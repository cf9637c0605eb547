package com.jalvolia.casino

import com.jalvolia.libraries.logging.Logger
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class CrashlyticsLogger : Logger {

    companion object {
        /**
         * Equals 4095 characters, and messages are cut to this length.
         */
        private const val NEWRELIC_MAX_ATTRIBUTE_LENGTH = 0xFFF
    }
    /**
     * Builds the full message text to be logged.
     *
     * If the length of the final message is greater than the maximum threshold, the message
     * will contain only the substring up to the max threshold.
     */
    private fun buildMessage(tag: String?, message: String?, throwable: Throwable? = null): String {
        // A null tag gives no prefix, and a null message becomes empty.
        val prefix = if (tag == null) "" else "$tag: "
        val messageInternal = message ?: ""
        // The throwable is added through its toString on a new line, not as a full stack trace.
        val suffix = if (throwable != null) "\n$throwable" else ""

        // For example, a 5000-character result keeps the first 4095 characters, so the throwable
        // suffix is cut first.
        return if ((prefix + messageInternal + suffix).length > NEWRELIC_MAX_ATTRIBUTE_LENGTH) {
            (prefix + messageInternal + suffix).substring(0, NEWRELIC_MAX_ATTRIBUTE_LENGTH)
        } else {
            "$prefix$messageInternal$suffix"
        }
    }

    /**
     * Verbose and debug messages never reach Crashlytics.
     */
    override fun v(tag: String?, message: String?, throwable: Throwable?) {
        // Do nothing
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        // Do nothing
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        Firebase.crashlytics.log(buildMessage(tag, message, throwable))
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        Firebase.crashlytics.log(buildMessage(tag, message, throwable))
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        Firebase.crashlytics.log(buildMessage(tag, message, throwable))
        // Only errors record the throwable as a non-fatal exception; info and warning keep just
        // its text.
        throwable?.let {
            Firebase.crashlytics.recordException(it)
        }
    }
}
