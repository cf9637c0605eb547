package com.jalvolia.marketingplatformsdk.promodetail.data.model

/**
 * A response for the usecase where the promo detail is to be closed.
 */
object ClosePromoDetailResponse {
	/**
	 * This message carries no fields, so its name is all it holds.
	 */
	const val name = "CLOSE_PROMO_DETAILS"
}
