package com.jalvolia.onedk.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewClient
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.None
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ProductDeeplink
import com.jalvolia.onedk.storage.OneDkDataStoreManager
import com.jalvolia.onedk.style.grey900
import com.jalvolia.redux.Action
import com.google.gson.Gson


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WebViewManager manages the configuration and loading of WebViews, including setting up
 * message dispatchers, handling incoming messages, and evaluating JavaScript scripts.
 *
 * @param context The application context used to access the data store and manage WebView resources.
 */
class WebViewManager(
    val context: Context,
    val webViewConfig: WebViewConfig,
    val dispatch: (Action) -> Unit,
) {

    // Dispatches messages between the WebView and the native Android environment
    private val messageDispatcher = WebMessageDispatcher()

    companion object {
        // Hosts that are allowed to communicate with the WebView
        private val ENABLED_HOSTS = listOf("jalvolia", "draftkingstest")
        // These names must match the message types the web app posts.
        const val CAN_OPEN_LINKS = "canOpenLinks"
        const val OPEN_LINK = "openLink"
        const val SHOW_PIP = "showPip"
        const val HIDE_PIP = "hidePip"
        const val DISMISS_DRAWER = "dismissBottomSheet"
        const val PERSIST_TO_STORE = "persistToStore"
        const val LOGO_WIGGLE = "logoWiggle"

        // Kept in the companion so every WebViewManager shares one WebView. It is built from the
        // application context, so it is not tied to an activity.
        var webView: WebView? = null
    }

    private val oneDkDataStore = OneDkDataStoreManager(context)

    private var storeValues: Map<String, String> = emptyMap()

    /**
     * This must stay below messageDispatcher and oneDkDataStore, because initializers run in
     * declaration order. The handlers registered here only run later, so using dkWebViewClient and
     * configuration inside them is fine.
     */
    init {
        // The store is read only once, at construction. Later persistToStore saves go to disk but
        // do not change storeValues, so __ONEDK_STORAGE_DATA shows them only after a new manager
        // is created.
        storeValues = oneDkDataStore.read()
        setupMessageDispatcher()
    }

    /**
     * dkWebViewClient is a DKWebViewClient that is passed to the native WebView to handle page
     * lifecycle events, script injection, and UI configuration based on the current context.
     */
    private val dkWebViewClient = object : DKWebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // This clears the error flag on every page start, so an error reported by the error
            // handler lasts only until the next load.
            dispatch(GlobalHeaderActions.SetChannelChangerWebViewHasErrors(false))
            evalScript("window.__ONEDK_PLATFORM = '${webViewConfig.platform}'")
            evalScript("window.__ONEDK_THEME = '${webViewConfig.theme}'")
            // Gson turns the map into an object literal, for example {"a":"1"}, or {} when nothing
            // is stored.
            evalScript("window.__ONEDK_STORAGE_DATA = ${Gson().toJson(storeValues)}")
            evalScript("window.oneDKInitialData = true")
            DkLog.d("OneDK", "ChannelChanger webView onPgeStarted() called")
        }

        // called when the page is done loading
        override fun onPageFinished(view: WebView?, url: String?) {
            // The script value is saved before super.onPageFinished and written back after it, so
            // whatever the base class does to it during that call does not outlast the call.
            val tmpScript = script
            super.onPageFinished(view, url)

            this.script = tmpScript

            evalScript("window.onedkapi.updateHiggsExperiments(${Gson().toJson(webViewConfig.experiments)})")
            evalScript("window.onedkapi.updateFeatureFlags(${Gson().toJson(webViewConfig.remoteConfig)})")
        }


        // SSL errors are only ignored for local debug builds
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Only local debug builds proceed past certificate errors. All other builds cancel the
            // load.
            if (webViewConfig.isLocalDebug) {
                handler?.proceed()
            } else {
                // Default behavior: cancel the request if SSL error is encountered
                handler?.cancel()
            }
        }
    }

    // Initial WebViewConfiguration load
    val configuration = getWebViewConfiguration(
        webHostBaseUrl = webViewConfig.webHostBaseUrl,
        appName = webViewConfig.appName,
        appHost = webViewConfig.appHost
    )


    /**
     * This function builds the web URL corresponding to a specific `AppName` product type,
     * such as Sportsbook, DFS, or Casino, by appending the appropriate path segment to the base URL.
     */
    private fun buildUrl(webHostBaseUrl: String, appName: AppName): String {
        // This when is exhaustive over AppName, so a new enum value will not compile until it gets
        // a path. UNKNOWN still builds a URL.
        val productPath = when (appName) {
            AppName.DFS -> "dfs"
            AppName.CASINO -> "casino"
            AppName.SB -> "sportsbook"
            AppName.GNOG -> "gnog"
            AppName.PICK6 -> "pick6"
            AppName.UNKNOWN -> "unknown"
        }

        // Segments are appended in order: the fixed prefix, the product, then "android".
        // appendEncodedPath does not escape, so each segment must already be URL-safe.
        return Uri
            .parse(webHostBaseUrl)
            .buildUpon()
            .appendEncodedPath("/onedkweb/channelchanger/".trim('/'))
            .appendEncodedPath(productPath)
            .appendEncodedPath("android")
            .build().toString()
    }

    /**
     *
     * This function initializes and configures a `WebMessageDispatcher` to handle various web messages
     * received from the WebView. It registers handlers for specific message types, such as checking if links can be opened
     * and handling the opening of links by launching deep links within the app.
     */
    private fun setupMessageDispatcher() {
        // Unit.javaClass is used for messages that carry no payload.
        messageDispatcher.addHandler(DISMISS_DRAWER, Unit.javaClass) {
            DkLog.d("OneDK", "dismiss called")
        }

        messageDispatcher.addHandler(PERSIST_TO_STORE, Map::class.java) {
            DkLog.d("OneDK", "persistToStore called")
            // Entries with a null key are skipped. Values are stored through toString, so a null
            // value is saved as the text "null".
            it.forEach { key ->
                if (key.key != null) oneDkDataStore.save(key.key.toString(), key.value.toString())
            }
        }

        messageDispatcher.addHandler(CAN_OPEN_LINKS, Array<ProductDeeplink>::class.java) {
            DkLog.d("OneDK", "canOpenLinks called $it")

            dispatch(
                GlobalHeaderActions.SetChannelChangerWebAppReady(
                    true, true
                )
            )

            val openableDeeplinks = getOpenableDeeplinks(it) // Determine which deep links can be opened
            try {
                val json = Gson().toJson(openableDeeplinks) // Serialize them to JSON

                // WebView calls must run on the main thread and the message handler may not be on
                // it. The launched block runs later, so an exception thrown inside it is outside
                // this try.
                CoroutineScope(Dispatchers.Main).launch {
                    evalScript("window.onedkapi.updateInstalledApps($json)") // Send the JSON string to the web app
                    // Gson writes a quoted JS string literal here, so a value ab is sent as "ab".
                    evalScript("window.onedkapi.setNativePlatform(${Gson().toJson(webViewConfig.platform)})")
                    evalScript("window.onedkapi.setTheme(${Gson().toJson(webViewConfig.theme)})")
                }
            } catch (e: Exception) {
                DkLog.e("OneDK", "error serializing or calling onedkapi.updateInstalledApps()", e)
            }
        }

        messageDispatcher.addHandler(OPEN_LINK, String::class.java) {
            DkLog.d("OneDK", "openLink called with:  $it")
            dispatch(
                GlobalHeaderActions.LaunchDeeplink(
                    it
                )
            )
        }

        messageDispatcher.addHandler(SHOW_PIP, String::class.java) {
            DkLog.d("OneDK", "showPip called")
            dispatch(
                GlobalHeaderActions.SetShowPip(
                    it, true
                )
            )
        }

        messageDispatcher.addHandler(HIDE_PIP, Unit.javaClass) {
            DkLog.d("OneDK", "hidePip called")
            dispatch(
                GlobalHeaderActions.SetHidePip(
                    true
                )
            )
        }

        messageDispatcher.addHandler(LOGO_WIGGLE, Boolean::class.java) {
            DkLog.d("OneDK", "logoWiggle called")
            dispatch(
                GlobalHeaderActions.SetWiggling(
                    it, true
                )
            )
        }
    }

    /**
     * Evaluates a given JavaScript script within the context of the current WebView, allowing dynamic execution of
     * JavaScript code from the Android application. This provides native control over web content by injecting or executing scripts.
     */
    public fun evalScript(script: String) {
        // The script is wrapped in a function so its declarations stay local. The result callback
        // is null, so return values are dropped, and nothing happens when there is no WebView.
        webView?.evaluateJavascript("javascript:(function() {$script})()", null)
    }

    /**
     * Determines which of a list of deep links can be opened on the device by checking if a corresponding app is installed.
     * It returns a map where each deep link name is associated with a boolean indicating whether the link can be opened.
     */
    fun getOpenableDeeplinks(deepLinks: Array<ProductDeeplink>): HashMap<String, Boolean> {
        val packageManager: PackageManager = context.packageManager
        val openableLinks = HashMap<String, Boolean>()
        // A link whose parsing or query throws is left out of the map rather than mapped to false.
        // A repeated name keeps the last result, and an empty array yields an empty map, which
        // serializes as {}.
        deepLinks.forEach {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.linkUri))
                // The ResolveInfoFlags overload exists only from API 33, so older devices use the
                // int overload with the same flag value.
                val results = if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.queryIntentActivities(
                        intent, PackageManager.ResolveInfoFlags.of(0x00010000)
                    )
                } else {
                    packageManager.queryIntentActivities(intent, 0x00010000)
                }
                // True when at least one activity can handle the link's VIEW intent.
                openableLinks[it.name] = results.isNotEmpty()
            } catch (e: Exception) {
                DkLog.e("OneDK", "Error processing deeplink url ${e.message}", e)
            }
        }

        return openableLinks
    }

    /**
     * Called when the bottom drawer hosting the `WebView` becomes visible to the user. Notifies the web app
     * that the drawer has opened by invoking the `onDrawerOpened` JavaScript function through the API exposed to the web app.
     */
    public fun onDrawerOpen() {
        evalScript("window.onedkapi.onDrawerOpened()")
    }

    // Accessor for the shared webView
    public val webView: WebView?
        get() = Companion.webView

    /**
     * Creates and returns a `DKWebViewConfiguration` object that configures the WebView with a specific
     * URL, middleware for handling web messages, and other attributes like domain whitelist, scheme handling, and error handling.
     */
    public fun getWebViewConfiguration(
        webHostBaseUrl: String, appName: AppName, appHost: DKMobileBaseAppHost
    ): DKWebViewConfiguration {
        val url =
            buildUrl(webHostBaseUrl = webHostBaseUrl, appName = appName) // <- Build the URL based on the base URL and the product type
        DkLog.d("OneDK", "opening url: $url")
        return DKWebViewConfiguration(
            url,
            appHost,
            WebViewBridgeConfiguration(ENABLED_HOSTS), // Defines which hosts are allowed to interact with the native bridge.
            messageDispatcher, // Middleware that dispatches messages between the web content and native code.
            Custom { true },
            None(),
            true,
        ) {
            DkLog.d("OneDK", "ChannelChanger webView error received, error = $it") // <- Error handler for web content errors
            dispatch(GlobalHeaderActions.SetChannelChangerWebViewHasErrors(true))
        }
    }

    /**
     * The reload param allows us to re-create a new webview.
     * If set to true a new webview is created and loaded even if one already exists
     */
    public fun loadWebView(model: DKStandardWebViewViewModel?, reload: Boolean = false) {
        DkLog.d("OneDK", "loadWebView() called")
        // An existing WebView is reused unless reload is true. In that case it is destroyed and the
        // shared reference is replaced by a new instance.
        if (webView == null || reload) {
            DkLog.d("OneDK", "loadWebView() webview == null webview=$webView, reload=$reload")
            Companion.webView?.let { (it.parent as? ViewGroup)?.removeView(it); it.destroy() }
            Companion.webView = WebView(context.applicationContext).apply {
                loadUrl(configuration.url)// <- Loads the configured URL into the WebView
                if (model != null) {
                    configure(model, dkWebViewClient) // <- Applies the specified configuration, including any additional configuration params and custom onPageFinished/onPageStarted
                }
                val googleGrey = if (webViewConfig.isDarkMode) grey900.toArgb() else Color.White.toArgb()
                setBackgroundColor(googleGrey)
            }
            if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
