/*
 * Builds OmnomEvent tracking events for the SDK, and every builder ends in buildEvent. buildEvent
 * wraps the name in TRACK-type required props and puts the SDK name and version ahead of the
 * caller's properties. buildPromotionEvent flattens a PromotionAnalyticsProperties into keyed
 * fields, skipping nulls, then merges in the caller's props. The impression, redirect and
 * promotion-error builders add fixed names and extra props on top of it. The error builders turn
 * null text into empty strings, and the set-promos builder joins an ID list with commas, while the
 * constants are the property keys and values these builders write.
 */
package com.jalvolia.marketingplatformsdk.analytics

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object MPAnalyticsBuilder {

    const val MOBILE_REDIRECT_LINK = "MobileRedirectLink"
    const val LEGACY_FLOW_LOCATION = "FlowLocation"

    const val MESSAGE = "MESSAGE"
    const val STACK_TRACE = "STACKTRACE"
    const val PROMOTION_CONTEXT = "PromotionContext"
    const val PROMO_IDS = "PROMOIDS"
    const val PROMO_HEADLINE = "PromoHeadline"
    const val PROMOTION_ID = "PromotionId"
    const val RANK = "Rank"
    const val TEXT = "Text"
    const val PROMOTION_PRODUCT = "PromotionProduct"
    const val PROMO_NAME = "PromoName"
    const val PAGE = "Page"
    const val COMPONENT = "Component"
    const val CONTEXT_TYPE = "ContextType"
    const val STATUS = "STATUS"
    const val TARGET = "TARGET"
    const val ELEMENT_TYPE = "ELEMENTTYPE"
    const val ACTION = "Action"

    const val DK_SDK_NAME = "dk-sdk-name"
    const val MP_SDK_NAME = "MPSDK"
    const val DK_SDK_VERSION = "dk-sdk-version"

    const val LEGACY_INLINE_COMPONENT = "PromoInline"
    const val LEGACY_INLINE_CONTEXT_TYPE = "PromoInlineViewModel"
    const val LEGACY_COMPONENT = "PromotionView"
    const val LEGACY_CONTEXT_TYPE = "PromotionViewModel"
    const val STRAPLINE_COMPONENT = "PromoStrapline"
    const val STRAPLINE_CONTEXT_TYPE = "PromoStraplineViewModel"

    const val OPT_IN = "Opt In"
    const val REDIRECT = "Redirect"
    const val VIEW_TERMS = "View Terms"

    const val PROMOTION_IMPRESSION = "PromotionImpression"
    const val IMPRESSION = "Impression"
    const val TARGET_IMPRESSION = "PromoImpression"
    const val PROMOTION_VIEWED = "PromotionViewed"
    const val LABEL = "Label"
    const val TAP = "Tap"
    const val OPT_IN_ATTEMPTED = "OptInAttempted"
    const val OPT_IN_SUCCEEDED = "OptInSucceeded"
    const val OPT_IN_FAILED = "OptInFailed"
    const val DEEPLINK = "DEEPLINK"
    const val DETAIL_VIEW_URL = "URL"
    const val LEGACY_CA_WEB_VIEW_EVENT = "CorrectiveActionWebviewEvent"


    fun buildErrorEvent(localEventName: String, message: String?, stackTrace: String?): OmnomEvent {
        // Nulls become empty strings, so both MESSAGE and STACKTRACE keys are always present.
        val msg = message ?: ""
        val st = stackTrace ?: ""
        val properties = mapOf(
            MESSAGE to msg,
            STACK_TRACE to st
        )
        return buildEvent(localEventName, properties)
    }

    fun buildEvent(
        localEventName: String,
        eventProps: Map<String, Any?> = emptyMap()
    ): OmnomEvent {
        // Every event built here is of type TRACK, whatever its name.
        val omnomProps = OmnomRequiredProps(
            eventType = DkEventType.TRACK,
            eventName = localEventName
        )

        // Map plus lets the right side win, so a caller key equal to dk-sdk-name or dk-sdk-version
        // replaces the SDK value.
        val allProps = mapOf(
            DK_SDK_NAME to MP_SDK_NAME,
            DK_SDK_VERSION to getSdkVersion()
        ) + eventProps

        return OmnomEvent(
            requiredProps = omnomProps,
            props = allProps
        )
    }

    fun buildLegacyCallbackEvent(
        flowLocation: String
    ): OmnomEvent {
        // Adds only FlowLocation, with no promotion fields.
        return buildEvent(
            localEventName = LEGACY_CA_WEB_VIEW_EVENT,
            eventProps = mapOf(
                LEGACY_FLOW_LOCATION to flowLocation
            )
        )
    }

    fun buildPromotionErrorEvent(
        eventName: String,
        message: String?,
        stackTrace: String?,
        analyticsProperties: PromotionAnalyticsProperties?
    ) : OmnomEvent {
        val msg = message ?: ""
        val st = stackTrace ?: ""
        val props = mapOf(
            MESSAGE to msg,
            STACK_TRACE to st
        )
        // The event name is reused as the Action value, so both carry the same string.
        return buildPromotionEvent(
            eventName = eventName,
            action = eventName,
            analyticsProperties = analyticsProperties,
            eventProps = props
        )
    }

    fun buildPromotionEvent(
        eventName: String,
        action: String? = null,
        analyticsProperties: PromotionAnalyticsProperties?,
        eventProps: Map<String, Any?>? = null
    ): OmnomEvent {
        // mutableMapOf keeps insertion order, so properties appear in the order of the checks
        // below.
        val props = mutableMapOf<String, Any?>()
        if (action != null) {
            props[ACTION] = action
        }
        // Each field is written only when non-null, so a null analyticsProperties yields no
        // promotion fields at all.
        if (analyticsProperties?.headline != null) {
            props[PROMO_HEADLINE] = analyticsProperties.headline
        }
        if (analyticsProperties?.promotionContext != null) {
            props[PROMOTION_CONTEXT] = analyticsProperties.promotionContext
        }
        if (analyticsProperties?.promotionId != null) {
            // promotionId, rank and statusId are each written as an Int via toInt().
            props[PROMOTION_ID] = analyticsProperties.promotionId.toInt()
        }
        if (analyticsProperties?.rank != null) {
            props[RANK] = analyticsProperties.rank.toInt()
        }
        if (analyticsProperties?.text != null) {
            props[TEXT] = analyticsProperties.text
        }
        // The product's name is sent, not the product object.
        val promotionProductName = analyticsProperties?.promotionProduct?.name
        if (promotionProductName != null) {
            props[PROMOTION_PRODUCT] = promotionProductName
        }
        if (analyticsProperties?.promotionTypeName != null) {
            props[PROMO_NAME] = analyticsProperties.promotionTypeName
        }
        if (analyticsProperties?.page != null) {
            props[PAGE] = analyticsProperties.page
        }
        if (analyticsProperties?.component != null) {
            props[COMPONENT] = analyticsProperties.component
        }
        if (analyticsProperties?.contextType != null) {
            props[CONTEXT_TYPE] = analyticsProperties.contextType
        }
        if (analyticsProperties?.statusId != null) {
            props[STATUS] = analyticsProperties.statusId.toInt()
        }

        // Caller props go in last and overwrite same-key fields, so for example the impression
        // event's TEXT value PromotionViewed replaces analyticsProperties.text.
        if (eventProps != null) {
            props.putAll(eventProps)
        }

        return buildEvent(
            localEventName = eventName,
            eventProps = props
        )
    }

    fun buildPromotionImpressedEvent(
        analyticsProperties: PromotionAnalyticsProperties?
    ): OmnomEvent {
        // This produces the name PromotionImpression, the Action Impression, the TARGET
        // PromoImpression and the ELEMENTTYPE Label.
        return buildPromotionEvent(
            eventName = PROMOTION_IMPRESSION,
            action = IMPRESSION,
            analyticsProperties = analyticsProperties,
            eventProps = mapOf(
                TARGET to TARGET_IMPRESSION,
                TEXT to PROMOTION_VIEWED,
                ELEMENT_TYPE to LABEL
            )
        )
    }

    fun buildRedirectEvent(
        mobileRedirectLink: String?,
        analyticsProperties: PromotionAnalyticsProperties?
    ): OmnomEvent {
        // The event is named Tap with the Action Redirect, and a null link is sent as an empty
        // string.
        return buildPromotionEvent(
            eventName = TAP,
            action = REDIRECT,
            analyticsProperties = analyticsProperties,
            eventProps = mapOf(MOBILE_REDIRECT_LINK to (mobileRedirectLink ?: ""))
        )
    }

    fun buildSetPromosEvent(
        localEventName: String,
        promoIds: List<Int>
    ): OmnomEvent {
        // For example, [3, 17] becomes "3,17", and an empty list gives an empty string.
        val joined = promoIds.joinToString(",")
        return buildEvent(
            localEventName = localEventName,
            eventProps = mapOf(
                PROMO_IDS to joined
            )
        )
    }

    fun getSdkVersion(): String {
        // This fixed string is placed under dk-sdk-version on every event built here.
        return "2.12.1"
    }
}
