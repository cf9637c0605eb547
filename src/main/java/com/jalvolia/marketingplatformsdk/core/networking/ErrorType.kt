/*
 * Turns a throwable into a small set of categories that callers can branch on. For HTTP
 * exceptions, status 401 is checked first, then the backend error code in the error status. The
 * promo exception types each map to their own category, and anything else becomes Unknown.
 */
package com.jalvolia.marketingplatformsdk.core.networking

import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.ArchivedPromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.IneligiblePromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.PausedPromoException

enum class ErrorType {
    Unknown, Ineligible, Archived, Unauthorized, Paused;

    companion object {
        const val INELIGIBLE_PROMO_ERROR_CODE = "BLTZ445"
        const val ARCHIVED_PROMO_ERROR_CODE = "BLTZ438"
        const val PAUSED_PROMO_ERROR_CODE = "BLTZ479"

        fun fromThrowable(throwable: Throwable): ErrorType {
            return when (throwable) {
                is HttpNetworkResultException -> {
                    when {
                        // Status 401 is checked before any error code, so a 401 response that also
                        // carries an archived code still gives Unauthorized.
                        throwable.code == 401 -> Unauthorized
                        // The error status is null when the exception came from the plain
                        // NetworkResult.toResult, so in that case only Unauthorized or Unknown can
                        // come out.
                        throwable.errorStatus?.code == ARCHIVED_PROMO_ERROR_CODE -> Archived
                        throwable.errorStatus?.code == INELIGIBLE_PROMO_ERROR_CODE -> Ineligible
                        throwable.errorStatus?.code == PAUSED_PROMO_ERROR_CODE -> Paused
                        else -> Unknown
                    }
                }
                is UnauthorizedException -> { Unauthorized }
                is ArchivedPromoException -> { Archived }
                is IneligiblePromoException -> { Ineligible }
                is PausedPromoException -> { Paused }
                else -> Unknown
            }
        }
    }
}
