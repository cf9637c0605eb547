/*
 * Receives calls from page JavaScript through its @JavascriptInterface methods and passes each
 * message string to a WebMessageDispatcher. Only the async path hands over the reply handler. Null
 * messages are ignored. A DispatcherException is logged rather than thrown back to the page, and
 * other exceptions are not caught here.
 */
package com.jalvolia.mobilebase

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.jalvolia.mobilebase.contracts.DkJsNativeMessageWithReply
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class DkAndroidJsBridge(
    private val webMessageDispatcher: WebMessageDispatcher,
    private val replyHandler: ((DkJsNativeMessageWithReply) -> (Unit))?
) {
    @Keep
    companion object {
        /**
         * Also serves as the log tag for every line this class writes.
         */
        const val interfaceName = "dkAndroidJsBridge"
    }

    @Suppress("unused")
    @JavascriptInterface
    fun error(message: String?) {
        message?.let {
            LogInstrumentation.e(interfaceName, it)
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun invokeAction(message: String?) {
        message?.let {
            try {
                webMessageDispatcher.dispatch(it)
            } catch (exception: DispatcherException) {
                LogInstrumentation.e(interfaceName, "Failed to dispatch javascript -> native message.", exception)
            }
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun invokeActionAsync(message: String?, invocationId: String?) {
        message?.let {
            try {
                // Same dispatch as invokeAction but with the reply handler, which may itself be
                // null; invocationId is logged only when dispatch fails.
                webMessageDispatcher.dispatch(it, replyHandler)
            } catch (exception: DispatcherException) {
                LogInstrumentation.e(interfaceName, "Failed to dispatch javascript -> native message.", exception)
                LogInstrumentation.i(interfaceName, "InvocationID: $invocationId")
            }
        }
    }
}
