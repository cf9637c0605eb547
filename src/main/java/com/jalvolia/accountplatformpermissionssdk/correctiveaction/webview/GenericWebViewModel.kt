/*
 * View model for the corrective-action webview. It passes configuration fields to
 * DKStandardWebViewViewModel, registers legacy callbacks and an authentication-result handler, and
 * offers two ways to send tracking events. Construction order matters: the init block asks the
 * injector to set the lateinit trackingManager before anything can track. That property has no
 * initializer, so being declared below the init block does not overwrite the injected value. An
 * AUTHENTICATION_SUCCESS message from the page reaches the optional result listener. Any other
 * status is ignored.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.di.InjectorProvider
import com.jalvolia.accountplatformpermissionssdk.domain.model.AuthenticationResult
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import com.jalvolia.tracking.TrackingManager

class GenericWebViewModel(
    private val correctiveActionEventProp: CorrectiveActionEventProp,
    configuration: DKWebViewConfiguration,
    contractHandler: WebViewContract? = null,
    legacyContractHandler: LegacyWebViewContract,
    private val onResultListener: GenericWebViewResultListener? = null,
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
    /**
     * Tracks an event name with a free-form string map, unlike the trackEvent function, which
     * takes CorrectiveActionEventProp.
     */
    val trackEvent: (String, Map<String, String>) -> Unit
    init {
        // Must run first, because both tracking paths read trackingManager, and reading it
        // uninjected throws.
        InjectorProvider.getInstance().injectGenericWebViewModel(this)

        addLegacyCallbacks(legacyContractHandler)
        addAuthenticationResultHandler()
        // The lambda reads trackingManager when it runs, not when it is created.
        trackEvent = { eventName, data ->
            trackingManager.trackEvent(
                PermissionsAnalyticsBuilder.buildPermissionsEventWithMessage(eventName, data)
            )
        }
    }


    private fun addAuthenticationResultHandler() {
        messageDispatcher.addHandler(
            "AUTHENTICATION_RESULT",
            AuthenticationResult::class.java
        ) { authenticationResult ->
            when(authenticationResult.status) {
                // Does nothing when no listener was given.
                AuthenticationResult.Status.AUTHENTICATION_SUCCESS -> onResultListener?.onResult(PermissionEvent.Success(false))
                else -> {}
            }
        }
    }

    /** used to inject tracking manager */
    lateinit var trackingManager: TrackingManager

    /**
     * Defaults to the properties passed at construction; callers can override them per event.
     */
    fun trackEvent(eventName: String, correctiveActionProp: CorrectiveActionEventProp = correctiveActionEventProp) {
        trackingManager.trackEvent(
            PermissionsAnalyticsBuilder.buildCorrectiveActionWebviewEvent(eventName, correctiveActionProp)
        )
    }
}
