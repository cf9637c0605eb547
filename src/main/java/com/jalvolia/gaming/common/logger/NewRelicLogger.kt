/*
 * Implements Logger by sending error, info and warning messages to New Relic as breadcrumbs, each
 * stamped with an event date-time attribute; debug and verbose calls are dropped. Every New Relic
 * call runs inside tryNewRelicLog, so a failure there goes to DkObservability instead of being
 * thrown to the caller. Messages are built from the tag, the text and the throwable, then cut to
 * 4095 characters, and an empty result is skipped.
 */
package com.jalvolia.gaming.common.logger

import com.jalvolia.libraries.logging.Logger
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.eventDateTime
import com.newrelic.agent.android.NewRelic

class NewRelicLogger : Logger {

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        // Not needed in New Relic
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {

        tryNewRelicLog {
            ifNotEmpty(buildMessage(tag, message, throwable)) {
                recordBreadcrumb(it)
            }
        }

        // This runs as a separate guarded block, so a failing breadcrumb does not stop the
        // throwable from being recorded as a handled exception.
        tryNewRelicLog {
            throwable?.let{ ex ->
                NewRelic.recordHandledException(ex)
            }
        }
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        tryNewRelicLog {
            ifNotEmpty(buildMessage(tag, message, throwable)) {
                recordBreadcrumb(it)
            }
        }
    }

    override fun v(tag: String?, message: String?, throwable: Throwable?) {
        // Not needed in New Relic
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        tryNewRelicLog {
            ifNotEmpty(buildMessage(tag, message, throwable)) {
                recordBreadcrumb(it)
            }
        }
    }

    /**
     * Parts are joined as "tag: message" followed by the throwable's toString on a new line. For
     * example, tag "Auth" with null message and throwable gives "Auth: ", while all-null input
     * gives an empty string that ifNotEmpty drops.
     */
    private fun buildMessage(tag: String?, message: String?, throwable: Throwable? = null): String {
        // Create the message from the three possible parts
        val prefix: String = if (tag == null) "" else "$tag: "
        val formattedMessage: String = message ?: ""
        val exception: String = if (throwable == null) "" else "\n$throwable"

        // Truncate to NEWRELIC_MAX_ATTRIBUTE_LENGTH characters before calling recordBreadcrumb
        return if (prefix.plus(formattedMessage).plus(exception).length > NEWRELIC_MAX_ATTRIBUTE_LENGTH)
            // Keeps the first 4095 characters, so the end of the throwable text is lost first.
            prefix.plus(formattedMessage).plus(exception).substring(0, NEWRELIC_MAX_ATTRIBUTE_LENGTH)
        else
            prefix.plus(formattedMessage).plus(exception)
    }

    /**
     * Only Exception subclasses are caught; an Error still propagates.
     */
    private fun tryNewRelicLog(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // To avoid a crash, record only through the observability helper
            DkObservability.recordHandledException(e)
        }
    }

    private fun ifNotEmpty(text: String, action: (String) -> Unit) {
        if (text.isEmpty()) return
        action(text)
    }

    /**
     * Internal rather than private, so code in the same module can add breadcrumbs directly
     * without the truncation or the empty check.
     */
    internal fun recordBreadcrumb(messageString: String) {
        val dateTimeInUTC = eventDateTime
        NewRelic.recordBreadcrumb(messageString, mapOf(EVENT_DATETIME to dateTimeInUTC))
    }

    internal companion object {
        private const val EVENT_DATETIME = "dk_etsdk_eventDateTime"
        private const val NEWRELIC_MAX_ATTRIBUTE_LENGTH = 4095
    }
}
