package com.jalvolia.marketingplatformsdk.promodetail.data.model

/**
 * A response for handling when an anonymous user performs an Opt-In action.
 *
 * @property webRedirectLink - Promotion detail link for Web.
 * @property mobileRedirectLink - Promotion detail link for Mobile App.
 * @property promotionId - Id of current promotion.
 * @property isOptInPromotion - Whether the promotion is an Opt-In promotion.
 * @property cardPosition - Card position of current components.
 * @property selectedCategory - Optional category selected of current promotion detail.
 */
data class LoggedOutOptinResponse(
	val webRedirectLink: String,
	val mobileRedirectLink: String,
	val promotionId: Long,
	val isOptInPromotion: Boolean,
	val cardPosition: Int,
	val selectedCategory: String? = null
) {
	/**
	 * selectedCategory defaults to null, so it can be left out when this response is built.
	 */
	companion object {
		/**
		 * Spelled NAME here, while the close responses use name.
		 */
		const val NAME = "LOGGED_OUT_OPT_IN"
	}
}
