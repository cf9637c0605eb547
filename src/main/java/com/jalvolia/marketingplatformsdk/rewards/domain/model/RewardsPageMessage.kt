/*
 * Sealed set of rewards page messages covering promotion updates, details, opt-ins, game launches,
 * redirects, redemption and errors; an exhaustive when must handle every subtype.
 */
package com.jalvolia.marketingplatformsdk.rewards.domain.model

sealed class RewardsPageMessage {
    data class UpdatePromotions(val updatedPromotionId: Long, val action: Int) : RewardsPageMessage()
    data class OpenPromoDetails(val nativeDetailedViewUrl: String) : RewardsPageMessage()
    data class PromotionOptedIn(
        val mobileRedirectLink: String?,
        val webRedirectLink: String?,
        val promotionId: Long
    ) : RewardsPageMessage()

    data class LaunchNativeDailyRewardsGame(val promotionId: Int) : RewardsPageMessage()
    /**
     * Redirect link defaults to null, so this message may carry no link at all.
     */
    data class ButtonRedirect(val mobileRedirectLink: String? = null) : RewardsPageMessage()

    /**
     * Object because this message carries no data; one shared instance.
     */
    object DynastyCrownsRedeemed : RewardsPageMessage()

    data class Error(val throwable: Throwable) : RewardsPageMessage()
}
