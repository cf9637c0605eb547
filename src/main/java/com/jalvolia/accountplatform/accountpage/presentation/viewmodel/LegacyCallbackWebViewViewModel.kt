/*
 * Extends the standard web view view model by spreading a DKWebViewConfiguration into its
 * constructor arguments. It also adds legacy callbacks from a second contract handler. The init
 * block runs the injector first and then registers those callbacks. trackingManager is a lateinit
 * field with no constructor value, so the injector must set it before track is called. Reading it
 * while it is unset throws.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import com.jalvolia.tracking.TrackingManager

class LegacyCallbackWebViewViewModel(
    contractHandler: WebViewContract?,
    legacyContractHandler: LegacyWebViewContract,
    configuration: DKWebViewConfiguration
) : DKStandardWebViewViewModel(
    configuration.url,
    configuration.appHost,
    configuration.webViewBridgeConfiguration,
    configuration.messageDispatcher,
    configuration.javascriptBridgePolicy,
    configuration.cookieSyncBehavior,
    configuration.loadErrorHook,
    configuration.enableDomStorage,
    contractHandler
) {

    lateinit var trackingManager: TrackingManager

    init {
        InjectorProvider.instance.inject(this)
        addLegacyCallbacks(legacyContractHandler)
    }

    fun track(eventName: String) {
        trackingManager.trackEvent(AccountPageAnalyticsBuilder.buildLegacyCallbackEvent(eventName))
    }
}
