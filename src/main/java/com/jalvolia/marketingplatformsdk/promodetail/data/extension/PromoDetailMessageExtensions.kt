/*
 * Converts the data-layer response classes for promo detail messages into their domain models.
 * Every conversion except the last copies fields across unchanged. UpdatePromotionsResponse
 * additionally turns its action through UpdatePromotionAction.from.
 */
package com.jalvolia.marketingplatformsdk.promodetail.data.extension

import com.jalvolia.marketingplatformsdk.promodetail.data.model.ClosePromoDetailRedirectResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.LoggedOutOptinResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.PromotionOptinResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.UpdatePromotionsResponse
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.ClosePromoDetailRedirect
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.LoggedOutOptin
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromotionOptin
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.UpdatePromotionAction
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.UpdatePromotions

/**
 * Arguments are positional, so they must follow ClosePromoDetailRedirect's constructor order.
 * Swapping the two link parameters there would still compile but would exchange the values.
 */
internal fun ClosePromoDetailRedirectResponse.toClosePromoDetailRedirect() =
	ClosePromoDetailRedirect(title, webRedirectLink, mobileRedirectLink)

/**
 * All six fields pass through positionally, and the nullable selectedCategory passes as is.
 */
internal fun LoggedOutOptinResponse.toLoggedOutOptin() =
	LoggedOutOptin(
		webRedirectLink,
		mobileRedirectLink,
		promotionId,
		isOptInPromotion,
		cardPosition,
		selectedCategory
	)

internal fun PromotionOptinResponse.toPromotionOptin() =
	PromotionOptin(promotionId, webRedirectLink, mobileRedirectLink)

/**
 * The result of converting action depends wholly on UpdatePromotionAction.from.
 */
internal fun UpdatePromotionsResponse.toUpdatePromotions() =
	UpdatePromotions(updatedPromotionId, UpdatePromotionAction.from(action))
