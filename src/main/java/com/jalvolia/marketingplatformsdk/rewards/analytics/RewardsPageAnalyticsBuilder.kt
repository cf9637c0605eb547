/*
 * Builds the rewards page's analytics events by passing a local event name, and sometimes a map of
 * string properties, to MPAnalyticsBuilder.buildEvent. The constants above the "Event names"
 * marker mix property keys, the error component name and the names of the refresh, login, tab and
 * error events. The ones below name the remaining events. The builders keep no state, so callers
 * may use them in any order. Nullable inputs are turned into text by string templates, so a null
 * promo id, URL or deeplink is sent as the text "null". A null redirect link is sent as an empty
 * string instead.
 */
package com.jalvolia.marketingplatformsdk.rewards.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.rewards.exception.RewardPageWebViewHttpException
import com.jalvolia.marketingplatformsdk.rewards.exception.RewardPageWebViewLoadException

internal object RewardsPageAnalyticsBuilder {
    const val REWARD_PAGE = "RewardPage"

    /**
     * Property key for the URL passed to buildCrownsRedeemedEvent.
     */
    const val REWARD_PAGE_FROM_MICRO_FRONTEND_URL = "RewardPageFromMicroFrontEndUrl"

    /**
     * Used only as a property key in buildMicroFrontEndLoaded, never as an event name; its string
     * value differs from the constant's name.
     */
    const val REWARD_PAGE_MICRO_FRONTEND_URL = "REWARD_PAGE_LOADED_MICRO_FRONTEND"

    const val REWARD_PAGE_MOBILE_REDIRECT_LINK = "RewardPageMobileRedirectLink"

    const val REWARD_PAGE_PROMO_ID = "RewardPagePromoId"

    const val REWARD_PAGE_UNKNOWN_ERROR = "RewardPageUnknownError"

    const val REWARD_PAGE_LOGIN_INITIATED = "RewardPageLoginInitiated"

    const val REFRESH_REWARDS_PROMOTION = "RewardPagePromotionRefresh"

    const val REFRESH_REWARD_PAGE = "RewardPageRefresh"

    const val REWARD_PAGE_LOAD_ERROR = "RewardPageLoadError"

    const val REWARD_PAGE_HTTP_ERROR = "RewardPageHttpError"

    const val REWARD_CENTER_TAB_SELECTED = "RewardCenterNavPillTapped"

    const val DYNASTY_TAB_SELECTED = "DynastyNavPillTapped"

    // Event names
    const val REWARD_PAGE_MICRO_FRONTEND = "RewardPageMicroFrontEndLoaded"

    const val REWARD_PAGE_OPTIN = "RewardPageOptIn"

    const val REWARD_PAGE_REDIRECT = "RewardPageRedirect"

    const val REWARD_PAGE_BUTTON_REDIRECT = "RewardPageButtonRedirect"

    const val REWARD_PAGE_OPEN_PROMO_DETAIL_VIEW = "RewardPromoDetailOpen"

    const val REWARD_PAGE_CROWNS_REDEEMED = "RewardPageCrownsRedeemed"

    fun buildMicroFrontEndLoaded(microFrontEndLoadedUrl: String) =
        MPAnalyticsBuilder.buildEvent(
            localEventName = REWARD_PAGE_MICRO_FRONTEND,
            eventProps = mapOf(
                REWARD_PAGE_MICRO_FRONTEND_URL to microFrontEndLoadedUrl
            )
        )

    /**
     * A null promoId becomes the text "null", so buildOptInEvent(null) sends RewardPagePromoId =
     * "null".
     */
    fun buildOptInEvent(promoId: Long?) = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_PAGE_OPTIN,
        eventProps = mapOf(
            REWARD_PAGE_PROMO_ID to "$promoId"
        )
    )

    fun buildOpenDetailViewEvent(url: String?) = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_PAGE_OPEN_PROMO_DETAIL_VIEW,
        eventProps = mapOf(
            "URL" to "$url"
        )
    )

    /**
     * Both properties fall back to the text "null" when their input is missing.
     */
    fun buildRedirectEvent(promoId: Long?, deeplink: String?) = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_PAGE_REDIRECT,
        eventProps = mapOf(
            REWARD_PAGE_PROMO_ID to "$promoId",
            "DEEPLINK" to "$deeplink"
        )
    )

    /**
     * Unlike the other builders, a missing link becomes an empty string rather than "null".
     */
    fun buildButtonRedirectEvent(mobileRedirectLink: String? = null) = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_PAGE_BUTTON_REDIRECT,
        eventProps = mapOf(
                REWARD_PAGE_MOBILE_REDIRECT_LINK to (mobileRedirectLink ?: "")
        )
    )

    fun buildCrownsRedeemedEvent(microFrontEndLoadedUrl: String) =
        MPAnalyticsBuilder.buildEvent(
            localEventName = REWARD_PAGE_CROWNS_REDEEMED,
            eventProps = mapOf(
                REWARD_PAGE_FROM_MICRO_FRONTEND_URL to microFrontEndLoadedUrl
            )
        )

    /**
     * The event name is chosen by the exception's runtime type, and any other Throwable maps to
     * RewardPageUnknownError. The Component property is RewardPage in every case.
     */
    fun buildErrorEvent(exception: Throwable) =
        MPAnalyticsBuilder.buildEvent(
            localEventName = when (exception) {
                is RewardPageWebViewLoadException -> {
                    REWARD_PAGE_LOAD_ERROR
                }
                is RewardPageWebViewHttpException -> {
                    REWARD_PAGE_HTTP_ERROR
                }
                else -> {
                    REWARD_PAGE_UNKNOWN_ERROR
                }
            },
            eventProps = mapOf(
                "Component" to REWARD_PAGE
            )
        )

    /**
     * The builders from here down send only an event name, with no properties.
     */
    fun buildLoginInitiateEvent() = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_PAGE_LOGIN_INITIATED
    )

    fun buildRefreshedEvent() = MPAnalyticsBuilder.buildEvent(
        localEventName = REFRESH_REWARDS_PROMOTION
    )

    fun buildRewardPageRefreshEvent() = MPAnalyticsBuilder.buildEvent(
        localEventName = REFRESH_REWARD_PAGE
    )

    fun buildRewardCenterTabSelectedEvent() = MPAnalyticsBuilder.buildEvent(
        localEventName = REWARD_CENTER_TAB_SELECTED
    )

    fun buildDynastyTabSelectedEvent() = MPAnalyticsBuilder.buildEvent(
        localEventName = DYNASTY_TAB_SELECTED
    )
}
