/*
 * Builds the analytics events for the fdlp pages: each function puts its arguments into a map
 * under fixed keys and hands that map, with the single event name FdlpEvent, to
 * APAnalyticsBuilder.buildEvent, returning the OmnomEvent it makes. The object holds only
 * constants, so the builders share no state and can be called in any order. Every event carries
 * Product, and all but the state event carry Action, which tells the event kinds apart because
 * they all share one name.
 */
package com.jalvolia.accountplatform.fdlp.analytics

import com.jalvolia.accountplatform.analytics.APAnalyticsBuilder
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

internal object FdlpAnalyticsBuilder {

    // event key
    private const val FDLP_EVENT = "FdlpEvent"

    // event keys
    private const val PRODUCT = "Product"
    /**
     * Used only by buildStateEvent, whose event carries State in place of an Action.
     */
    private const val STATE = "State"
    private const val ACTION = "Action"
    private const val VISITOR_ID = "VisitorId"
    private const val REASON = "Reason"
    private const val TERMS_URL = "TermsUrl"

    // error tracking
    private const val ERROR_STACK_TRACE = "StackTrace"
    private const val EXCEPTION_TYPE = "ExceptionType"

    // skip event
    private const val PAGE_SHOWN = "PageShown"

    // event values
    private const val ON_PROMO_FAILURE = "OnPromoFailure"
    /**
     * Fixed Action values, one for each dedicated builder below; only buildGenericEvent can send
     * an Action outside this set.
     */
    private const val ON_PAGE_LOAD = "OnPageLoad"
    private const val ON_SIGN_UP_COMPLETE = "OnSignUpComplete"
    private const val ON_SIGN_UP_FAILURE = "OnSignUpFailure"
    private const val ON_LOGIN_COMPLETE = "OnLoginComplete"
    private const val ON_LOGIN_FAILURE = "OnLoginFailure"
    private const val ON_SKIP = "OnSkip"
    private const val ON_TERMS_URL_CLICKED = "OnTermsUrlClicked"

    /**
     * The action string is stored exactly as given, with no check against the On... values, so the
     * caller chooses the Action freely.
     */
    fun buildGenericEvent(product: String, action: String): OmnomEvent {
        val data = mapOf(
            ACTION to action,
            PRODUCT to product,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildLoginCompleteEvent(product: String, visitorId: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_LOGIN_COMPLETE,
            PRODUCT to product,
            VISITOR_ID to visitorId,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildLoginFailureEvent(product: String, reason: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_LOGIN_FAILURE,
            PRODUCT to product,
            REASON to reason,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildPageLoadEvent(product: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_PAGE_LOAD,
            PRODUCT to product,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildPromoFailureEvent(
        product: String,
        reason: String,
        errorStackTrace: String?,
        exception: String?,
    ): OmnomEvent {
        val data = mapOf(
            ACTION to ON_PROMO_FAILURE,
            PRODUCT to product,
            REASON to reason,
            ERROR_STACK_TRACE to "$errorStackTrace",
            EXCEPTION_TYPE to "$exception",
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildSignUpCompleteEvent(product: String, visitorId: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_SIGN_UP_COMPLETE,
            PRODUCT to product,
            VISITOR_ID to visitorId,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildSignUpFailureEvent(product: String, reason: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_SIGN_UP_FAILURE,
            PRODUCT to product,
            REASON to reason,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildSkipEvent(product: String, pageShown: Boolean): OmnomEvent {
        val data = mapOf(
            ACTION to ON_SKIP,
            PRODUCT to product,
            PAGE_SHOWN to pageShown,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    /**
     * This event has no Action key; the state value stands in its place.
     */
    fun buildStateEvent(product: String, state: String): OmnomEvent {
        val data = mapOf(
            STATE to state,
            PRODUCT to product,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }

    fun buildTermsUrlClickedEvent(product: String, termsUrl: String): OmnomEvent {
        val data = mapOf(
            ACTION to ON_TERMS_URL_CLICKED,
            PRODUCT to product,
            TERMS_URL to termsUrl,
        )
        return APAnalyticsBuilder.buildEvent(FDLP_EVENT, data)
    }
}
