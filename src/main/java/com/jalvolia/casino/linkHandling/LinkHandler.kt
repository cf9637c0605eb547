/*
 * Configures the shared LinkHandlerSystem for this app. Its constructor is filled from the brand
 * config, the authentication state and fixed values, and two hooks are overridden. Gateway-id
 * events are only logged, and every other event type is ignored. The contact-support link is the
 * string resource passed through translateLink.
 */
package com.jalvolia.casino.linkHandling

import android.content.Context
import android.net.Uri
import com.jalvolia.casino.R
import com.jalvolia.gaming.common.utils.asVersionNumber
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider

/**
 * The login check is given as a lambda that reads the current value of the auth state flow. Each
 * link decision therefore sees the login state at that moment, not the state at construction.
 */
internal class LinkHandler(
    attributionsService: AttributionsService,
    context: Context,
    authenticationManager: AuthenticationManager,
    trackingCoordinator: TrackingCoordinator,
    appReviewManager: IAppReviewManager,
    brandConfigProvider: BrandConfigProvider
) : LinkHandlerSystem(
    context = context,
    attributionsService = attributionsService,
    trackingCoordinator = trackingCoordinator,
    userIsAuthenticated = { authenticationManager.stateFlow.value.isLoggedIn },
    externalAppLinks = externalAppLinks,
    appScheme = brandConfigProvider.deeplinkFormat,
    appHost = brandConfigProvider.urlDeeplinkHost,
    appName = brandConfigProvider.appId,
    appVersion = "5.7.1".asVersionNumber().toString(),
    appLinkHost = listOf("casino.example"),
    authorizedHosts = brandConfigProvider.authorizedHosts,
    appReviewManager = appReviewManager
) {
    override fun onEvent(type: EventType, paramsObject: Any?) {
        when(type) {
            EventType.GATEWAY_ID -> {
                DkLog.i("LinkHandlerSystem", "Gateway Id Received  ${paramsObject}")
            }
            else -> {
            }
        }
    }

    // Returns whatever translateLink gives for the configured support URL, which can be null.
    override fun openContactSupportWebView(): Uri? {
        return translateLink(context.getString(R.string.contact_support_url)  )
    }
}
