package com.jalvolia.marketingplatformsdk.promotions

/**
 * Outcome of an external (deep-link) opt-in to a promotion.
 */
sealed interface ExternalOptInResult {

    /**
     * The user is opted in. Either destination may be null; the deep link is preferred.
     */
    data class Success(
        val redirectDeepLink: String?,
        val redirectUrl: String?,
    ) : ExternalOptInResult

    sealed interface Failure : ExternalOptInResult {

        /**
         * No request was made because the user is not logged in.
         */
        object UserNotLoggedIn : Failure

        /**
         * The request failed: [exception] when it did not complete, [serverCode] and
         * [serverMessage] when the server answered with an error.
         */
        data class OtherFailure(
            val exception: Throwable? = null,
            val serverCode: String? = null,
            val serverMessage: String? = null,
        ) : Failure
    }
}
