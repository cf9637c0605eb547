/*
 * Connects a page in a WebView to native code through the message dispatcher. At construction
 * every V1 message name is registered with a typed payload class and a private handler. Each
 * handler passes the decoded payload to a replaceable callback property, which by default forwards
 * to contractHandler, and only logs when that property has been set to null. addUserScripts builds
 * the scripts to inject: the app context declaration, which lists every registered message name,
 * and its initialized event go first, followed by the caller's scripts.
 * registerLegacyNativeWindowFunctionHandler adds both a window function and a dispatcher handler
 * under a LEGACY_ name.
 */
package com.jalvolia.mobilebase

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.contracts.DKWebViewAppContext
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.contracts.asGlobalJavaScriptDeclaration
import com.jalvolia.mobilebase.results.WebviewError
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.URLDecoder
import java.util.Locale

/**
 * DKStandardWebViewViewModel is a view model for SDK hosted webviews.
 */
open class DKStandardWebViewViewModel(
    url: String,
    val appHost: DKMobileBaseAppHost? = null,
    val webViewBridgeConfiguration: WebViewBridgeConfiguration?,
    val messageDispatcher: WebMessageDispatcher,
    val javascriptBridgePolicy: JavascriptBridgePolicy,
    val cookieSyncBehavior: CookieSyncBehavior,
    var loadErrorHook: ((WebviewError) -> Unit)? = null,
    val enableDomStorage: Boolean?,
    val contractHandler: WebViewContract?
) : ViewModel() {

    /**
     * URLDecoder also turns '+' into a space, so spaces are re-escaped afterwards; for example
     * "a%20b+c" decodes to "a b c" and is stored as "a%20b%20c".
     */
    var url: String = URLDecoder.decode(url, "UTF-8").replace(" ", "%20")

    /**
     * Holding a view in a ViewModel can outlive its Activity, so clearViewReference must drop it
     * when the view goes away.
     */
    @SuppressLint("StaticFieldLeak")
    var webView: WebView? = null

    class WebViewAsyncEvalError(message: String) : Exception(message)

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cookieManager: CookieManager
    var cookieSynchronizer = CookieSynchronizer()

    // javascript to inject into webview
    var userScripts = mutableListOf<InjectableScript>()

    /**
     * These values are copied into the app context script when addUserScripts runs, so later edits
     * reach the page only after another call to it.
     */
    var pageParams = mutableMapOf<String, String>()
    var queryParams = mutableMapOf<String, String>()

    /**
     * This runs before the callback properties below are initialized. That works because the
     * registered handlers read those properties only when a message arrives, not while they are
     * being registered.
     */
    init {
        registerV1MessageHandlers()
    }

    /**
     * Copied once from the decoded url; later assignments to url do not update it.
     */
    var webViewUrl: String = this.url

    /**
     * If contractHandler is null these defaults do nothing and write no log; only replacing a
     * property with null makes its handler use the logging fallback.
     */
    var onBridgeInitialized: ((V1Payloads.DKJsBridgeInitialized) -> Unit)? = { contractHandler?.onBridgeInitialized(it) }
    var onNativeShare: ((V1Payloads.NativeShare) -> Unit)? = { contractHandler?.onNativeShare(it) }
    var onGeolocateOnApp: ((V1Payloads.GeolocateOnApp) -> Unit)? = { contractHandler?.onGeolocateOnApp(it) }
    var onLogin: ((V1Payloads.Login) -> Unit)? = { contractHandler?.onLogin(it) }
    var onLogout: ((V1Payloads.Logout) -> Unit)? = { contractHandler?.onLogout(it) }
    var onRefreshCookies: ((V1Payloads.RefreshCookies) -> Unit)? = { contractHandler?.onRefreshCookies(it) }
    var onOpenNewWebview: ((V1Payloads.OpenNewWebview) -> Unit)? = { contractHandler?.onOpenNewWebview(it) }
    var onOpenNativeContactUs: ((V1Payloads.OpenNativeContactUs) -> Unit)? = { contractHandler?.onOpenNativeContactUs(it) }
    var onOpenEmailClient: ((V1Payloads.OpenEmailClient) -> Unit)? = { contractHandler?.onOpenEmailClient(it) }
    var onNativeLog: ((V1Payloads.NativeLog) -> Unit)? = { contractHandler?.onNativeLog(it) }
    var onDismiss: ((V1Payloads.Dismiss) -> Unit)? = { contractHandler?.dismiss(it) }

    /**
     * A null callback means the host chose no handling, so the fallback (a log line in every
     * handler here) runs instead and the payload is dropped.
     */
    private fun <T> callWithFallback(payload: T, callback:((T) -> Unit)?, fallback: () -> Unit){
        if (callback == null){
            fallback()
        }else{
            callback(payload)
        }
    }

    /**
     * Each overload shares the name handle, so the ::handle references in
     * registerV1MessageHandlers resolve by the payload class they are registered with.
     */
    private fun handle(payload: V1Payloads.DKJsBridgeInitialized) {
        callWithFallback(payload, onBridgeInitialized) {
            LogInstrumentation.i("dkwebviewcontroller", "${payload.location}")
        }
    }

    private fun handle(payload: V1Payloads.NativeShare) {
        callWithFallback(payload, onNativeShare) {
            LogInstrumentation.i("dkwebviewcontroller", "Implement native share")
        }
    }

    private fun handle(payload: V1Payloads.GeolocateOnApp) {
        callWithFallback(payload, onGeolocateOnApp) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(geolocateOnApp: V1Messages.GeolocateOnApp) not implemented!")
        }
    }

    private fun handle(payload: V1Payloads.Login) {
        callWithFallback(payload, onLogin) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(login: V1Messages.Login) not implemented!")
        }
    }

    private fun handle(payload: V1Payloads.Logout) {
        callWithFallback(payload, onLogout) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(logout: V1Messages.logout) not implemented!")
        }
    }

    private fun handle(payload: V1Payloads.RefreshCookies) {
        callWithFallback(payload, onRefreshCookies) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(refreshCookies: V1Messages.refreshCookies) not implemented!")
        }
    }

    /**
     * Registered with String as its payload type, so the dispatcher hands over the raw value,
     * which is wrapped in OpenNewWebview here; being protected, subclasses can also call it
     * directly.
     */
    protected fun handleOpenNewWebview(payload: String) {
        callWithFallback(V1Payloads.OpenNewWebview(payload), onOpenNewWebview) {
            LogInstrumentation.i("dkwebviewcontroller", "Implement open new webview")
        }
    }

    private fun handle(payload: V1Payloads.OpenNativeContactUs) {
        callWithFallback(payload, onOpenNativeContactUs) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(openNativecontactUs: V1Messages.openNativecontactUs) not implemented!")
        }
    }

    private fun handle(payload: V1Payloads.NativeLog) {
        callWithFallback(payload, onNativeLog) {
            LogInstrumentation.i("dkwebviewcontroller", "${payload.rawValue}")
        }
    }

    private fun handle(payload: V1Payloads.OpenEmailClient) {
        callWithFallback(payload, onOpenEmailClient) {
            LogInstrumentation.i("dkwebviewcontroller", "Implement open email client")
        }
    }

    private fun handle(payload: V1Payloads.Dismiss) {
        callWithFallback(payload, onDismiss) {
            LogInstrumentation.e("dkwebviewcontroller", "$this handle(dismiss: V1Messages.dismiss) not implemented!")
        }
    }

    /**
     * The message names here must match the strings the page sends through the bridge; each name
     * is tied to the class its payload is decoded into.
     */
    private fun registerV1MessageHandlers() {
        messageDispatcher.addHandler(
            "DK_JS_BRIDGE_INITIALIZED",
            V1Payloads.DKJsBridgeInitialized::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "NATIVE_LOG",
            V1Payloads.NativeLog::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "NATIVE_SHARE",
            V1Payloads.NativeShare::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "GEOLOCATE_ON_APP",
            V1Payloads.GeolocateOnApp::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "LOGIN",
            V1Payloads.Login::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "LOGOUT",
            V1Payloads.Logout::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "REFRESH_COOKIES",
            V1Payloads.RefreshCookies::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "OPEN_NEW_WEBVIEW",
            String::class.java,
            ::handleOpenNewWebview
        )
        messageDispatcher.addHandler(
            "OPEN_NATIVE_CONTACT_US",
            V1Payloads.OpenNativeContactUs::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "OPEN_EMAIL_CLIENT",
            V1Payloads.OpenEmailClient::class.java,
            ::handle
        )
        messageDispatcher.addHandler(
            "DISMISS",
            V1Payloads.Dismiss::class.java,
            ::handle
        )
    }

    /**
     * Adds the given scripts to [userScripts]. When an app host is set, the app context
     * declaration and its initialized event are placed first.
     *
     * @param list List of javascript to add and execute on page load.
     */
    fun addUserScripts(list: List<InjectableScript>?) {
        // Only the message names matter; each gets an empty MessageInfo. Handlers registered after
        // this call, such as later legacy functions, appear only once addUserScripts runs again.
        val handlers = mutableMapOf<String, MessageInfo>()
        // just add the keys of the registered handlers
        messageDispatcher.handlerMap
            .forEach { entry -> handlers[entry.key] = MessageInfo() }

        // exposes app context to the page
        if (appHost != null) {
            // Serializes the host, pageParams and the message name list into one script string
            // that declares a global on the page.
            val dkAppContext = (
                DKWebViewAppContext(
                    appHost = appHost,
                    pageParams = pageParams,
                    messageInfo = handlers
                )
            ).asGlobalJavaScriptDeclaration()
            val contextInjectableScript = InjectableScript(dkAppContext)

            // remove this entry if it's already been added
            userScripts.removeAll { script ->
                script.script.startsWith("window.dkAppContext = ") ||
                    script.script == "asGlobalJavascriptDeclaration - serialization/encoding error" ||
                    script == appContextInitializedScript
            }

            // app context declaration goes first
            userScripts.add(SET_DK_APP_CONTEXT_SCRIPT_INDEX, contextInjectableScript)
            // followed by the script that dispatches the event indicating that app context has been provided
            userScripts.add(APP_CONTEXT_INITIALIZED_SCRIPT_INDEX, appContextInitializedScript)
        }

        // inject any additional scripts provided by sdk consumer
        list?.forEach { script ->
            if (!userScripts.contains(script)) {
                userScripts.add(script)
            }
        }
    }

    /**
     * After this the ViewModel keeps no reference to the view; webView stays null until it is set
     * again.
     */
    fun clearViewReference() {
        webView = null
    }

    /**
     * Does nothing when no hook is set; subclasses may override it to handle load errors
     * themselves.
     */
    open fun handleError(webviewError: WebviewError) {
        loadErrorHook?.invoke(webviewError)
    }

    /**
     * Register a callback method for legacy bridge methods.
     *
     * @param name name of the legacy bridge method to handle
     * @param handler function to handle this call
     */
    inline fun <reified T : Any> registerLegacyNativeWindowFunctionHandler(
        name: String,
        noinline handler: (T) -> Unit
    ) {
        // For example, name "share" becomes message type "LEGACY_SHARE", and the page gets
        // window.share, which passes its data to dkJsBridge.dkCallApp('LEGACY_SHARE', data).
        val nativeMessageType = "LEGACY_${name.uppercase(Locale.ROOT)}"

        val scriptName = InjectableScript(
            script = "window.$name = function(data) { dkJsBridge.dkCallApp('$nativeMessageType', data) };"
        )
        // Unlike addUserScripts, this add does not check for duplicates, so registering the same
        // name twice injects the function twice.
        userScripts.add(scriptName)

        // reified T supplies the class that the dispatcher decodes this message's data into before
        // calling handler.
        messageDispatcher.addHandler(
            nativeMessageType,
            T::class.java,
            handler
        )
    }

    companion object {
        // indexes of the app context scripts in userScripts
        const val SET_DK_APP_CONTEXT_SCRIPT_INDEX = 0
        /**
         * addUserScripts inserts at index 0 and then at this index, so the app context declaration
         * is always the first script and its event the second.
         */
        const val APP_CONTEXT_INITIALIZED_SCRIPT_INDEX = 1

        // javascript to be injected onto the page after initializing dkAppContext
        internal val appContextInitializedScript = InjectableScript(
            script = "window.dispatchEvent(new Event('DKAppContextInitialized2'));"
        )

        const val MILLI_TO_SECONDS_CONVERSION = 1000
    }
}
