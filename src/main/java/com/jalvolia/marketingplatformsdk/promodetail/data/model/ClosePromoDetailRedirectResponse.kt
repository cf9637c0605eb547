package com.jalvolia.marketingplatformsdk.promodetail.data.model

/**
 * A response for the usecase where a redirect url is directed when closing a promo detail modal.
 *
 * @property title - Title to display on the CTA.
 * @property webRedirectLink - Url to navigate to when clicking an action CTA.
 * @property mobileRedirectLink - Url to navigate to when clicking an action CTA from mobile app.
 */
data class ClosePromoDetailRedirectResponse(
	val title: String,
	val webRedirectLink: String,
	val mobileRedirectLink: String
) {
	/**
	 * The message name for this response; spelled lowercase name, unlike
	 * LoggedOutOptinResponse.NAME.
	 */
	companion object {
		const val name = "CLOSE_PROMO_DETAILS_REDIRECT"
	}
}
