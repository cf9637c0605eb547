/*
 * Builds analytics events for the external opt-in flow, all under one event name, and sends each
 * through the injected TrackingManager. The four methods cover the not-logged-in,
 * thrown-exception, HTTP-error and success outcomes. They differ only in the property map they
 * attach, and each map carries the success flag.
 */
package com.jalvolia.marketingplatformsdk.plinko.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.tracking.TrackingManager

class PlinkoTracker internal constructor(
    private val trackingManager: TrackingManager
) {
    companion object {
        const val REDIRECT_DEEPLINK_EXISTS = "RedirectDeepLinkExists"
        const val REDIRECT_DEEPLINK = "RedirectDeepLink"
        const val USER_NOT_LOGGED_IN_MESSAGE = "UserNotLoggedIn"
        const val EXTERNAL_OPT_IN_NAME = "PlinkoOptInDeeplink"
        const val ERROR_DEVELOPER_MESSAGE = "ErrorDeveloperMessage"
        const val HTTP_ERROR_CODE = "HttpCode"
        const val ERROR_CODE = "Code"
        const val SUCCESS = "Success"
    }

    /**
     * Unlike the other failure events, this one omits the redirect-exists flag and sends only the
     * fixed not-logged-in message.
     */
    fun trackUserNotLoggedIn() {
        MPAnalyticsBuilder.buildEvent(
            localEventName = EXTERNAL_OPT_IN_NAME,
            eventProps = mapOf(
                SUCCESS to false,
                ERROR_DEVELOPER_MESSAGE to USER_NOT_LOGGED_IN_MESSAGE
            )
        ).also { trackingManager.trackEvent(it) }
    }

    fun trackExternalOptInException(
        e: Throwable?
    ) {
        // A null throwable or a null message is recorded as an empty string, so the map never
        // holds null.
        MPAnalyticsBuilder.buildEvent(
            localEventName = EXTERNAL_OPT_IN_NAME,
            eventProps = mapOf(
                SUCCESS to false,
                REDIRECT_DEEPLINK_EXISTS to false,
                ERROR_DEVELOPER_MESSAGE to (e?.localizedMessage ?: "")
            )
        ).also { trackingManager.trackEvent(it) }
    }

    /**
     * Each null argument becomes an empty string, so HttpCode may be sent as an Int or as a
     * String, such as 404 or "".
     */
    fun trackExternalOptInHttpError(
        developerMessage: String?, errorCode: String?, httpErrorCode: Int?
    ) {
        MPAnalyticsBuilder.buildEvent(
            localEventName = EXTERNAL_OPT_IN_NAME,
            eventProps = mapOf(
                SUCCESS to false,
                REDIRECT_DEEPLINK_EXISTS to false,
                ERROR_CODE to (errorCode ?: ""),
                HTTP_ERROR_CODE to (httpErrorCode ?: ""),
                ERROR_DEVELOPER_MESSAGE to (developerMessage ?: "")
            )
        ).also { trackingManager.trackEvent(it) }
    }

    /**
     * The exists flag comes from the same field, so a null link gives false with an empty link
     * value.
     */
    fun trackExternalOptInSuccess(success: ExternalOptInResult.Success) {
        MPAnalyticsBuilder.buildEvent(
            localEventName = EXTERNAL_OPT_IN_NAME,
            eventProps = mapOf(
                SUCCESS to true,
                REDIRECT_DEEPLINK_EXISTS to (success.redirectDeepLink != null),
                REDIRECT_DEEPLINK to (success.redirectDeepLink ?: "")
            )
        ).also { trackingManager.trackEvent(it) }
    }
}
