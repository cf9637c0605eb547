/*
 * Turns an opt-in response's error status into an outcome. A missing or blank code means success,
 * and each known code throws its own exception type.
 */
package com.jalvolia.marketingplatformsdk.promotions.domain.usecase

import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2
import com.jalvolia.marketingplatformsdk.promocarousel.exception.ArchivedPromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.IneligiblePromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.PausedPromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.UnknownBlitzErrorStatusException

internal class PromotionErrorHandlingUseCase {

    @Suppress("ThrowsCount")
    @Throws(
        ArchivedPromoException::class,
        IneligiblePromoException::class,
        PausedPromoException::class,
        UnknownBlitzErrorStatusException::class
    )
    operator fun invoke(
        userOptedInPromotionsResponse: UserOptedInPromotionsResponseV2
    ): Boolean {
        // A null status, a null code, an empty code or a whitespace-only code all count as
        // success. This is the only path that returns, so the result is always true.
        if (userOptedInPromotionsResponse.errorStatus?.code.isNullOrBlank()) return true
        // Codes are matched exactly and case-sensitively. Any other non-blank code throws the
        // unknown-status exception.
        when (userOptedInPromotionsResponse.errorStatus?.code) {
            PAUSED_PROMO_ERROR_CODE -> throw PausedPromoException()
            INELIGIBLE_PROMO_ERROR_CODE -> throw IneligiblePromoException()
            ARCHIVED_PROMO_ERROR_CODE -> throw ArchivedPromoException()
            else -> throw UnknownBlitzErrorStatusException()
        }
    }

    /**
     * These are the only error codes with dedicated exceptions. They are compared against
     * errorStatus.code.
     */
    companion object {
        const val PAUSED_PROMO_ERROR_CODE = "BLTZ479"
        const val INELIGIBLE_PROMO_ERROR_CODE = "BLTZ445"
        const val ARCHIVED_PROMO_ERROR_CODE = "BLTZ438"
    }
}
