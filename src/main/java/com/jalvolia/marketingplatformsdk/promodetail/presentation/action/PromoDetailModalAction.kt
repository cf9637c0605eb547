/*
 * Defines the redux actions the promo detail modal can dispatch. They cover closing the modal,
 * opening a URL in a web view, reporting whether loading completed, replacing the web view
 * configuration, and forwarding a message from the page.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.action

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.redux.Action

import java.net.URL

sealed class PromoDetailModalAction : Action {
    object OnCloseModalAction : PromoDetailModalAction()
    /**
     * Product and analytics properties default to null, so a bare URL is enough to open the web
     * view.
     */
    data class OnOpenWebView(
      val url: URL,
      val product: MPProduct? = null,
      val analyticsProperties: PromotionAnalyticsProperties? = null
    ) : PromoDetailModalAction()

    data class OnWebViewLoad(val completed: Boolean) : PromoDetailModalAction()
    data class OnWebConfigurationUpdate(
      val configuration: DKWebViewConfiguration,
    ) : PromoDetailModalAction()

    data class WebMessage(val message: PromoDetailMessage) : PromoDetailModalAction()
}
