/*
 * Defines the closed set of rewards-page actions, each a redux Action. Events without data are
 * singleton objects, while events with data are data classes, so two instances with equal fields
 * compare equal.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.action

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.redux.Action

/**
 * Being sealed, its subtypes must sit in this module and package, so a when over it can be
 * exhaustive without an else branch.
 */
sealed interface RewardsPageAction : Action {
    object OnDynastySelected : RewardsPageAction
    object OnRewardCenterSelected : RewardsPageAction
    object OnReloadWebview : RewardsPageAction
    object OnNewWebViewOpened : RewardsPageAction
    object OnRefreshPromotions : RewardsPageAction
    object OnLoginInitiated : RewardsPageAction

    /**
     * Holds its payload as an unparsed string, unlike OnOpenNewWebviewUrl, which carries a URL.
     */
    data class OnOpenNewWebview(val json: String) : RewardsPageAction
    data class OnOpenNewWebviewUrl(val url: String) : RewardsPageAction
    data class OnAuthUpdate(val authEvent: MPAuthEvent) : RewardsPageAction
    data class OnProductUpdate(val product: MPProduct) : RewardsPageAction
    data class OnWebConfigurationUpdate(val configuration: DKWebViewConfiguration, val baseUrl: String) : RewardsPageAction
    data class OnPromotionIdUpdated(val promotionId: Long?) : RewardsPageAction
    data class OnDeeplinkUpdated(val deeplink: String?) : RewardsPageAction
    data class OnDynastyCrownsRedeemed(val microFrontendUrl: String) : RewardsPageAction
    data class OnMicroFrontendLoaded(val microFrontendUrl: String) : RewardsPageAction
    data class OnOpenDetailView(val url: String) : RewardsPageAction
    /**
     * The default lets OnButtonRedirect() be built with no link at all.
     */
    data class OnButtonRedirect(val mobileRedirectLink: String? = null) : RewardsPageAction
    /**
     * Only promotionId has a default, so callers must always pass deeplink, even if it is null.
     */
    data class OnRedirect(val promotionId: Long? = null, val deeplink: String?) : RewardsPageAction
    data class OnWebviewError(val message: RewardsPageMessage) : RewardsPageAction
    data class OnOptInInitiated(val promotionId: Long?) : RewardsPageAction
}
