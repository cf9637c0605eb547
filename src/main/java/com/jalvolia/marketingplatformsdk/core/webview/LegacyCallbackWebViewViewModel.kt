/*
 * Bridges legacy web-page callbacks to native behaviour. Each callback override logs an analytics
 * event through the injected tracking manager. It may then show the close button, close the page,
 * open another web view or publish a login or logout event. Construction passes the configuration
 * to the standard web view model, injects dependencies, seeds page parameters and attaches the
 * legacy callbacks, in that order.
 */
package com.jalvolia.marketingplatformsdk.core.webview

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import com.jalvolia.tracking.TrackingManager

internal class LegacyCallbackWebViewViewModel(
    private val legacyWebViewCallbackHandler: LegacyWebViewCallbackHandler,
    contractHandler: WebViewContract?,
    configuration: DKWebViewConfiguration,
    initialPageParams: Map<String, String>? = null
) :
    DKStandardWebViewViewModel(
        url = configuration.url,
        appHost = configuration.appHost,
        webViewBridgeConfiguration = configuration.webViewBridgeConfiguration,
        messageDispatcher = configuration.messageDispatcher,
        javascriptBridgePolicy = configuration.javascriptBridgePolicy,
        cookieSyncBehavior = configuration.cookieSyncBehavior,
        loadErrorHook = configuration.loadErrorHook,
        enableDomStorage = configuration.enableDomStorage,
        contractHandler = contractHandler
    ),
    LegacyWebViewContract {
    /**
     * Set by the injector during init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingManager: TrackingManager

    init {
        // Runs first so trackingManager is assigned before the legacy callbacks are attached below
        // and can reach trackEvent.
        InjectorProvider.getInstance().injectLegacyCallbackWebViewViewModel(this)
        // When null, pageParams keeps what the base class gave it; otherwise it is replaced by a
        // mutable copy of the given map.
        if (initialPageParams != null) {
            pageParams = initialPageParams.toMutableMap()
        }
        addLegacyCallbacks(this)
    }

    /**
     * Shared path for most callbacks: logs the event, then makes the close button visible.
     */
    private fun doDefaultHandler(callback: String) {
        trackEvent(callback)
        legacyWebViewCallbackHandler.onToggleCloseButton(true)
    }

    override fun onAccountCreated(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onAccountLocked(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onAccountSetup(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onAgreementsScreenShown(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onCloseWebView(eventName: String) {
        doDefaultHandler(eventName)
        // Closes only after the default handling, so the event is tracked first.
        legacyWebViewCallbackHandler.onClosePage()
    }

    /**
     * Only tracks; unlike the default path, the close button is left as it is.
     */
    override fun onContactUs(eventName: String) {
        trackEvent(eventName)
    }

    override fun onGetDocScanPermissions(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onGetDocUploadPermissions(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onKBAShown(eventName: String) {
        doDefaultHandler(eventName)
    }

    override fun onLoginClicked(eventName: String) {
        // The emission runs on a separate IO coroutine, so collectors may see the login event
        // after the page has already been asked to close.
        MPAuthenticationManager.onLogin()
        trackEvent(eventName)
        legacyWebViewCallbackHandler.onClosePage()
    }

    override fun onLogout(eventName: String) {
        trackEvent(eventName)
        MPAuthenticationManager.logout()
        legacyWebViewCallbackHandler.onClosePage()
    }

    /**
     * Unlike onLogout, the page is not closed and the close button is not touched here.
     */
    override fun onLogoutAndGoToLoginPage(eventName: String) {
        trackEvent(eventName)
        MPAuthenticationManager.logout()
    }

    override fun onNativeFTUECompleted(eventName: String) {
        doDefaultHandler(eventName)
        legacyWebViewCallbackHandler.onClosePage()
    }

    override fun onOpenWebView(url: String, eventName: String) {
        trackEvent(eventName)
        legacyWebViewCallbackHandler.openNewWebView(url)
    }

    /**
     * Builds an analytics event from the raw callback name and hands it to the tracking manager;
     * it needs trackingManager to be injected first.
     */
    fun trackEvent(callback: String) {
        val event = MPAnalyticsBuilder.buildLegacyCallbackEvent(callback)
        trackingManager.trackEvent(event)
    }
}
