/*
 * Extends the standard web view view model so it also receives named legacy callbacks from the
 * page. Construction injects the events manager and event tracker, then registers this instance
 * for those callbacks. Each callback overridden here, except onFtuePopupWebview, records its event
 * name through WebViewEventTracker. Depending on the callback, it then shows the close button,
 * closes the page, changes sign-in state or dispatches a contact-us event. Subclasses supply the
 * visible behaviour by overriding onToggleCloseButton and onClosePage.
 */
package com.jalvolia.financialplatformsdk.webview

import androidx.lifecycle.viewModelScope
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.events.EventsManager
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.mobilebase.CookieSyncBehavior
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.JavascriptBridgePolicy
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.auth.WebviewAuthenticationManager
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * [LegacyCallbackWebViewViewModel] handles legacy web view callbacks
 */
open class LegacyCallbackWebViewViewModel(
    url: String,
    appHost: DKMobileBaseAppHost? = null,
    webViewBridgeConfiguration: WebViewBridgeConfiguration?,
    messageDispatcher: WebMessageDispatcher,
    javascriptBridgePolicy: JavascriptBridgePolicy,
    cookieSyncBehavior: CookieSyncBehavior,
    loadErrorHook: ((WebviewError) -> Unit)? = null,
    enableDomStorage: Boolean?,
    contractHandler: WebViewContract?,
) : DKStandardWebViewViewModel(
    url,
    appHost,
    webViewBridgeConfiguration,
    messageDispatcher,
    javascriptBridgePolicy,
    cookieSyncBehavior,
    loadErrorHook,
    enableDomStorage,
    contractHandler
), LegacyWebViewContract {

    @Inject
    internal lateinit var eventsManager: EventsManager

    @Inject
    internal lateinit var webViewEventTracker: WebViewEventTracker

    /**
     * Injection must come before addLegacyCallbacks, so both lateinit fields are set before any
     * callback can read them; reading an unset lateinit field throws.
     */
    init {
        InjectorProvider.getInstance().injectLegacyCallbackWebViewViewModel(this)
        addLegacyCallbacks(this)
    }

    /**
     * The default handler calls this with true after tracking. It is a no-op here, so without a
     * subclass override nothing visible changes.
     */
    open fun onToggleCloseButton(activate: Boolean) {
        // Overridden by subclasses
    }

    open fun onClosePage() {
        // Overridden by subclasses
    }

    /**
     * Shared path for informational callbacks: it records the event, then asks the subclass to
     * show the close button.
     */
    private fun doDefaultHandler(eventName: String) {
        trackEvent(eventName)
        onToggleCloseButton(true)
    }

    /**
     * Runs in viewModelScope, so the script is evaluated on the main dispatcher. If webView is
     * null, nothing happens. For example, a url of a"b is passed as "a\"b".
     */
    open fun openNewWebView(url: String) {
        viewModelScope.launch {
            // Quote the url as a JS string literal so it cannot break out of the call
            webView?.evaluateJavascript("window.open(${JSONObject.quote(url)})", null)
        }
    }

    override fun onAgreementsScreenShown(eventName: String) = doDefaultHandler(eventName)

    /**
     * Logout runs before login, so the session is cleared before sign-in is requested again.
     * Unlike onLogout, this handler leaves the page open.
     */
    override fun onLogoutAndGoToLoginPage(eventName: String) {
        trackEvent(eventName)
        WebviewAuthenticationManager.apply {
            logout()
            login()
        }
    }

    /**
     * Clears the session and then closes the page; the close button is not toggled.
     */
    override fun onLogout(eventName: String) {
        trackEvent(eventName)
        WebviewAuthenticationManager.logout()
        onClosePage()
    }

    override fun onNativeFTUECompleted(eventName: String) {
        doDefaultHandler(eventName)
        onClosePage()
    }

    /**
     * Starts login before tracking, the reverse order of the other handlers, and closes the page
     * last.
     */
    override fun onLoginClicked(eventName: String) {
        WebviewAuthenticationManager.login()
        trackEvent(eventName)
        onClosePage()
    }

    override fun onKBAShown(eventName: String) = doDefaultHandler(eventName)

    override fun onAccountLocked(eventName: String) = doDefaultHandler(eventName)

    override fun onGetDocUploadPermissions(eventName: String) = doDefaultHandler(eventName)

    override fun onAccountCreated(eventName: String) = doDefaultHandler(eventName)

    /**
     * Calls the LegacyWebViewContract default implementation and, unlike the other handlers here,
     * records no event.
     */
    override fun onFtuePopupWebview(url: String) {
        super<LegacyWebViewContract>.onFtuePopupWebview(url)
    }

    override fun onCloseWebView(eventName: String) {
        doDefaultHandler(eventName)
        onClosePage()
    }

    /**
     * Dispatches the contact-us event before tracking. It neither shows the close button nor
     * closes the page.
     */
    override fun onContactUs(eventName: String) {
        eventsManager.dispatchEvent(FPEvent.OnOpenContactUs)
        trackEvent(eventName)
    }

    override fun onGetDocScanPermissions(eventName: String) = doDefaultHandler(eventName)

    /**
     * Tracks first, then asks the page itself to open the url through window.open.
     */
    override fun onOpenWebView(url: String, eventName: String) {
        trackEvent(eventName)
        openNewWebView(url)
    }

    override fun onAccountSetup(eventName: String) = doDefaultHandler(eventName)

    /**
     * Forwards the name unchanged to be recorded as the flow location.
     */
    fun trackEvent(callback: String) {
        webViewEventTracker.trackWebViewEvent(callback)
    }
}
