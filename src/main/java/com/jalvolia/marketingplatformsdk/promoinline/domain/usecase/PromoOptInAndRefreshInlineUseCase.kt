/*
 * Chains an opt-in and a refetch in one flow. After Loading, it opts in for the query's promotion,
 * then reloads promotions with the same query and emits them as Success. The opt-in response is
 * discarded, so only the refreshed bundle reaches collectors. A failure in either step yields the
 * same Error as the plain fetch, with an empty bundle. If the opt-in throws, the refetch never
 * runs.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.usecase

import kotlin.stackTraceToString
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromoOptInAndRefreshInlineUseCase(
    private val inlinePromotionRepository: InlinePromotionRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    operator fun invoke(inlinePromotionsQueryInfo: InlinePromotionsQueryInfo): Flow<UiResult<InlinePromotions>> {
        return flow {
            emit(UiResult.Loading())
            // promotionId must be set: a null id throws NullPointerException from the non-null
            // assertion, which the Exception branch turns into an Error before any repository
            // call.
            val result: UiResult<InlinePromotions> = try {
                //Opt in for current promo inline
                inlinePromotionRepository.optInForPromotion(
                    product = inlinePromotionsQueryInfo.product,
                    promotionId = inlinePromotionsQueryInfo.promotionId!!,
                    zone = inlinePromotionsQueryInfo.zone
                )
                //Update Inlines
                val promotions = inlinePromotionRepository.getPromotionsForInline(inlinePromotionsQueryInfo)
                UiResult.Success(promotions)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not swallowed into an Error emission.
                throw e
            } catch (e: Exception) {
                UiResult.Error(
                    "Unable to get inline promotions",
                    e.stackTraceToString(),
                    ErrorType.fromThrowable(e),
                    InlinePromotions.empty()
                )
            }
            // Emitted outside the try so collector exceptions propagate instead of being caught.
            emit(result)
        }.flowOn(dispatcher)
    }
}
