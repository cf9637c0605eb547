/*
 * Maps the repository's promo list to a UiResult: the first promo on success, or an Error tagged
 * with an exception type name.
 */
package com.jalvolia.accountplatform.fdlp.domain.usecase

import com.jalvolia.accountplatform.core.util.UiResult
import com.jalvolia.accountplatform.fdlp.data.exception.FdlpEmptyPromoException
import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository
import kotlin.stackTraceToString

class GetPromotionsUseCase(
    private val fdlpRepository: FdlpRepository
) {
    suspend operator fun invoke(siteExperience: String): UiResult<String?> =
        try {
            with(fdlpRepository.getPromotions(siteExperience)) {
                // Only the first promo is used; for example ["a", "b"] yields Success("a"), and an
                // empty list throws into the catch below.
                firstOrNull()?.let {
                    UiResult.Success(it)
                } ?: throw FdlpEmptyPromoException("Empty promos returned")
            }
        } catch (throwable: Exception) {
            // Any exception other than the empty-promo one is labelled NetworkException, whatever
            // its actual cause.
            val errorType = when (throwable) {
                is FdlpEmptyPromoException -> "FdlpEmptyPromoException"
                else -> "NetworkException"
            }
            UiResult.Error(
                errorMessage = throwable.message,
                errorStackTrace = throwable.stackTraceToString(),
                exceptionType = errorType
            )
        }
}
