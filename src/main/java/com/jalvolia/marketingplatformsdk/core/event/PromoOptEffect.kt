/*
 * Models an opt-in outcome as success, an auth requirement with a zone, or one of four failure
 * constants, each mapped to a PromoEvent.
 */
package com.jalvolia.marketingplatformsdk.core.event

sealed interface PromoOptEffect {
    data class Success(val promotionId: Int, val redirectUrl: String? = null) : PromoOptEffect
    data class RequiresAuth(val promotionId: Int, val zone: String) : PromoOptEffect
    /**
     * An enum rather than classes, so all four constants share one `is Failed` branch below.
     */
    enum class Failed : PromoOptEffect {
        Unavailable,

        Ineligible,

        Paused,

        // Other errors
        UnknownError,
    }

    // Maps an opt-in result to a PromoEvent.
    fun toPromoEvent(): PromoEvent {
        // Exhaustive over the sealed subtypes without else, so a new subtype fails compilation
        // until handled here.
        return when (this) {
            is RequiresAuth -> PromoEvent.OnUserLoginRequestedForOptIn(promotionId, zone)
            is Failed -> PromoEvent.OnPromoOptFailed
            is Success -> PromoEvent.OnPromoOptIn(promotionId)
        }
    }
}
