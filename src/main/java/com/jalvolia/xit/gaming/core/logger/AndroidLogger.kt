/*
 * Adapts the library Logger interface to New Relic log instrumentation: warnings and errors are
 * passed to LogInstrumentation with tag, message and throwable unchanged, while debug, verbose and
 * info calls are silently dropped.
 */
package com.jalvolia.xit.gaming.core.logger

import com.jalvolia.libraries.logging.Logger
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Suppress("unused")
@Instrumented
class AndroidLogger : Logger {
    /**
     * Empty body, so debug messages are discarded by this logger.
     */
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
        LogInstrumentation.e(tag, msg, throwable)
    }

    override fun w(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        LogInstrumentation.w(tag, msg, throwable)
    }
}
