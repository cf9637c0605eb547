/*
 * Connects a WebView to native code and carries calls in both directions.
 * attemptInstallingJavascriptBridge turns on javascript and registers a DkAndroidJsBridge. Replies
 * from that bridge pass to executeWithReply, which encodes the result or error with Gson and
 * returns it to the page through javascriptAsyncReply on the main thread.
 * evalJavascriptFunctionAsync works the other way: it wraps a call in dkJsBridge.executeAsync
 * under a fresh invocation id, then suspends until the dispatcher delivers a matching resolve_ or
 * reject_ message or the timeout ends. Every script string is built by makeJavascriptCall.
 */
package com.jalvolia.mobilebase

import android.content.pm.ApplicationInfo
import android.webkit.WebView
import com.jalvolia.mobilebase.contracts.DkJsNativeMessageWithReply
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.Serializable
import java.net.URL
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Installs the javascript bridge when the bridge configuration or the javascript bridge policy
 * allows it for the current url.
 */
internal fun DKStandardWebViewViewModel.attemptInstallingJavascriptBridge() {
    val bridgeConfiguration = webViewBridgeConfiguration
    // When a bridge configuration exists, either it or the policy may allow the url; without one,
    // only the policy decides.
    if (bridgeConfiguration != null) {
        var uri = URL(url)
        val shouldInstall =
            bridgeConfiguration.shouldEnableBridge(uri) || javascriptBridgePolicy.evaluate(
                uri
            )
        if (shouldInstall) {
            // Content debugging is switched on only when the host app is flagged debuggable; a
            // null webView counts as not debuggable.
            if (webView.isAppDebuggable()) WebView.setWebContentsDebuggingEnabled(true)
            // enable bridge
            webView?.settings?.javaScriptEnabled = true
            // Page scripts reach native code through the global name "dkAndroidJsBridge", and each
            // reply from the bridge is routed to executeWithReply.
            webView?.addJavascriptInterface(
                DkAndroidJsBridge(messageDispatcher) { reply ->
                    executeWithReply(reply)
                },
                "dkAndroidJsBridge"
            )
            addUserScripts(listOf())
        }
    } else if (javascriptBridgePolicy.evaluate(URL(url))) {
        if (webView.isAppDebuggable()) WebView.setWebContentsDebuggingEnabled(true)
        // enable bridge
        webView?.settings?.javaScriptEnabled = true
        webView?.addJavascriptInterface(
            DkAndroidJsBridge(messageDispatcher) { reply ->
                executeWithReply(reply)
            },
            "dkAndroidJsBridge"
        )
        addUserScripts(listOf())
    }
}

private fun WebView?.isAppDebuggable(): Boolean =
    this != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0


/**
 * Evaluates a javascript function without passing any information back to callers i.e. "fire and forget"
 */
fun evalJavascriptFunction(
    functionName: String,
    args: Array<String>,
    webView: WebView,
) {
    val js = makeJavascriptCall(functionName, args)
    webView.evaluateJavascript(js, null)
}

/**
 * Evaluates a javascript function, awaiting the result before continuing.
 * The wait for the result is bounded by the timeout.
 */
internal suspend fun <T : Serializable> DKStandardWebViewViewModel.evalJavascriptFunctionAsync(
    webView: WebView,
    messageDispatcher: WebMessageDispatcher,
    functionName: String,
    args: Array<String>,
    targetClass: Class<T>,
    timeoutSeconds: Long = 10
): T {
    // Removing the dashes leaves 32 hex characters, which are embedded in the handler names and in
    // the script.
    val invocationId = UUID.randomUUID().toString().replace("-", "")
    // The inner call is built first and passed as a JSON string argument, so f with args ["a"]
    // becomes dkJsBridge.executeAsync("f(\"a\")", "<id>").
    val js = makeJavascriptCall(
        "dkJsBridge.executeAsync",
        arrayOf(makeJavascriptCall(functionName, args), invocationId)
    )
    val resolveId = "resolve_$invocationId"
    val rejectId = "reject_$invocationId"
    // Seconds are converted to milliseconds, so the default of 10 gives 10000. On expiry,
    // withTimeout throws and the cancellation handler below removes both handlers.
    val asyncJSEval = withTimeout(timeoutSeconds * 1000) { suspendCancellableCoroutine<T> { cont ->
        messageDispatcher.addHandler(resolveId, targetClass) { payload ->
            messageDispatcher.removeHandler(resolveId)
            messageDispatcher.removeHandler(rejectId)
            cont.resume(payload)
        }
        messageDispatcher.addHandler(rejectId, String::class.java) { payload ->
            messageDispatcher.removeHandler(resolveId)
            messageDispatcher.removeHandler(rejectId)
            cont.resumeWithException(DKStandardWebViewViewModel.WebViewAsyncEvalError(payload))
        }
        // Runs on timeout or when the caller is cancelled, so handlers for this id are not left in
        // the dispatcher.
        cont.invokeOnCancellation {
            messageDispatcher.removeHandler(resolveId)
            messageDispatcher.removeHandler(rejectId)
        }
        // The script is evaluated only after both handlers are registered, so a quick reply cannot
        // arrive before its handler exists.
        webView.evaluateJavascript(js, null)
    } }
    return asyncJSEval

}


internal fun DKStandardWebViewViewModel.executeWithReply(reply: DkJsNativeMessageWithReply) {
    // A new IO scope is created on each call and is not tied to the view model's lifetime.
    val ioScope = CoroutineScope(Dispatchers.IO)
    ioScope.launch {
        // A non-null resolvedValue is sent as {"payload": value}; otherwise {"error": message} is
        // sent, with "UNKNOWN" when the reply carries no error.
        if (reply.resolvedValue != null) {
            try {
                val data = mutableMapOf<String, Any>(
                    "payload" to (reply.resolvedValue as Any)
                )
                // The WebView is touched only after switching to the main dispatcher.
                withContext(Dispatchers.Main) {
                    javascriptAsyncReply(this@executeWithReply, reply.replyInvocationId, Gson().toJson(data))
                }
            } catch (ex: java.lang.Exception) {
                LogInstrumentation.e("dkwebviewcontroller", ex.toString())
                val data = mutableMapOf<String, Exception>("error" to ex)
                withContext(Dispatchers.Main) {
                    javascriptAsyncReply(this@executeWithReply, reply.replyInvocationId, Gson().toJson(data))
                }
            }
        } else {
            val data = mutableMapOf("error" to (reply.error ?: "UNKNOWN"))
            withContext(Dispatchers.Main) {
                javascriptAsyncReply(this@executeWithReply, reply.replyInvocationId, Gson().toJson(data))
            }
        }
    }
}

/**
 * Gives the resolution value or rejection error to a javascript caller
 */
private fun javascriptAsyncReply(model: DKStandardWebViewViewModel, invocationId: String, payload: String) {
    // The invocation id names the javascript object whose callback receives the JSON text, encoded
    // once more as a string literal.
    val js = makeJavascriptCall("${invocationId}.callback", arrayOf(payload))
    model.webView?.evaluateJavascript(js, null)
}


/**
 * Each argument is Gson-encoded and the results are joined with ", ", so ("f", ["a", "b"]) yields
 * f("a", "b").
 */
fun <T : Serializable> makeJavascriptCall(functionName: String, args: Array<T>): String {
    val formattedArgs = args.mapNotNull {
        Gson().toJson(it)
    }.joinToString(", ")
    return "$functionName($formattedArgs)"
}
