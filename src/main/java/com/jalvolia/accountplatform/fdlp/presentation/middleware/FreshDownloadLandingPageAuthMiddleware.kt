/*
 * Builds a Redux middleware that turns authentication results into two events, one sent back
 * through the action's callback and one sent to analytics, and then passes the action on. Only
 * OnAuthenticationComplete actions are inspected; every other action goes straight to next with
 * nothing tracked. On success, getVisitorId reads the visitor id from the cookies held for the
 * operator's login URL. Both events are emitted before next runs, so they fire before later
 * middleware and the reducer handle the action.
 */
package com.jalvolia.accountplatform.fdlp.presentation.middleware

import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.fdlp.analytics.FdlpAnalyticsBuilder
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.state.FreshDownloadLandingPageState
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.results.RegistrationAuthenticated
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.accountplatform.util.decodeJWT
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.google.gson.Gson
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL

fun createAuthTrackingMiddleware(
    product: String,
    trackingManager: TrackingManager,
    cookieManager: CookieManager,
    environment: APEnvironment,
    operator: APOperator
): (Store<FreshDownloadLandingPageState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // Pairs the callback event with its analytics event, so a single when-branch chooses both
    // together.
    data class Events(
        val event: FdlpEvent,
        val omnomEvent: OmnomEvent,
    )

    return createMiddleware<FreshDownloadLandingPageState> { _, next, action ->
        var trackingEvent: OmnomEvent? = null

        if (action is FreshDownloadLandingPageAction.OnAuthenticationComplete) {
            val authTrackingEvents: Events =
                when {
                    // Only these three result types count as success; every other result,
                    // including UserCancelled, falls into the failure branch.
                    action.result is LoginAuthenticated ||
                            action.result is RegistrationAuthenticated ||
                            action.result is BiometricLoginAuthenticated -> {
                        // The visitor id is looked up only on success; a missing id is sent as an
                        // empty string through orEmpty.
                        val visitorId: String? = getVisitorId(cookieManager, environment, operator)
                        // The login or sign-up variant comes from isLogin, not from the result
                        // type, so a BiometricLoginAuthenticated result with isLogin false is
                        // reported as sign-up complete.
                        if (action.isLogin) {
                            Events(
                                FdlpEvent.OnLoginComplete,
                                FdlpAnalyticsBuilder.buildLoginCompleteEvent(
                                    product,
                                    visitorId.orEmpty()
                                )
                            )
                        } else {
                            Events(
                                FdlpEvent.OnSignUpComplete,
                                FdlpAnalyticsBuilder.buildSignUpCompleteEvent(
                                    product,
                                    visitorId.orEmpty()
                                )
                            )
                        }
                    }
                    else -> {
                        val userCanceled =
                            action.result is UserCancelled
                        val errorMessage = if (userCanceled) {
                            "User canceled operation"
                        } else {
                            // For any failure other than cancellation, the message is the result's
                            // own toString, so its text depends on that type.
                            action.result.toString()
                        }
                        if (action.isLogin) {
                            Events(
                                FdlpEvent.OnLoginFailure,
                                FdlpAnalyticsBuilder.buildLoginFailureEvent(product, errorMessage)
                            )
                        } else {
                            Events(
                                FdlpEvent.OnSignUpFailure,
                                FdlpAnalyticsBuilder.buildSignUpFailureEvent(product, errorMessage)
                            )
                        }
                    }
                }
            // The callback event is delivered before tracking and before the action reaches next.
            action.onEvent(authTrackingEvents.event)
            trackingEvent = authTrackingEvents.omnomEvent
        }

        /**
         * trackingEvent is still null for any other action, so nothing is tracked for it.
         */
        trackingEvent?.let { trackingManager.trackEvent(it) }

        /**
         * Every action is forwarded, whatever its result.
         */
        next(action)
    }
}

// Reads the visitor id from the JWT held in the "jwe" cookie of the operator's login URL.
private fun getVisitorId(
    cookieManager: CookieManager,
    environment: APEnvironment,
    operator: APOperator
): String? {
    // Other operators fall back to the Jalvolia login URL.
    val dkOperator = when (operator) {
        APOperator.JalvoLia -> DKOperator.Jalvolia
        APOperator.GoldenNugget -> DKOperator.GoldenNuggetCasino
        is APOperator.Other -> DKOperator.Jalvolia
    }
    val dkEnvironment: DKMobileBaseEnvironment = when (environment) {
        APEnvironment.PROD -> Production()
        APEnvironment.PREPROD -> Preprod()
        APEnvironment.TEST -> Test()
    }
    val url: URL = dkOperator.loginURL(dkEnvironment)
    // The cookie header is split on ";" and each piece is parsed against the login URL. Pieces
    // that fail to parse are dropped, and a null header gives an empty list.
    val httpCookieList: List<Cookie> =
        cookieManager.getCookie(url.toString())?.split(";")?.mapNotNull { cookieString ->
            url.toString().toHttpUrlOrNull()?.let { httpUrl ->
                Cookie.parse(httpUrl, cookieString)
            }
        } ?: emptyList()
    // The first cookie with the matching name wins. If that cookie is missing or decodeJWT returns
    // null, the result is null.
    return httpCookieList.find { it.name == "jwe" }?.let { cookie ->
        decodeJWT(cookie.value, Gson())?.visitorId
    }
}
