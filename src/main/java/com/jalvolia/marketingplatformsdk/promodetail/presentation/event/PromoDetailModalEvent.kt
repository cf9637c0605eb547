/*
 * Defines the promo detail modal's events, with one case that wraps a web view message.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.event

import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage

sealed class PromoDetailModalEvent {

    data class WebViewEvent(val message: PromoDetailMessage) : PromoDetailModalEvent()
}
