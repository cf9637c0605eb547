package com.jalvolia.marketingplatformsdk.promoinline.domain.usecase

import kotlin.stackTraceToString
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromoOptInAndRefreshInlineUseCase(
    private val inlinePromotionRepository: InlinePromotionRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Opt-in must complete before the refetch. The opt-in result is discarded; only the refreshed
     * promotions are emitted as Success.
     */
    operator fun invoke(inlinePromotionsQueryInfo: InlinePromotionsQueryInfo): Flow<UiResult<InlinePromotions>> {
        return flow {
            // A null promotionId throws NullPointerException inside this try, so it surfaces as an
            // Error, like a failed request.
            try {
                emit(UiResult.Loading())
                //Opt in for current promo inline
                inlinePromotionRepository.optInForPromotion(
                    product = inlinePromotionsQueryInfo.product,
                    promotionId = inlinePromotionsQueryInfo.promotionId!!,
                    zone = inlinePromotionsQueryInfo.zone
                )
                //Update Inlines
                val promotions = inlinePromotionRepository.getPromotionsForInline(inlinePromotionsQueryInfo)
                emit(UiResult.Success(promotions))
            } catch (e: Exception) {
                // The same message and empty promotions are emitted whether the opt-in or the
                // refetch failed.
                emit(
                    UiResult.Error(
                        "Unable to get inline promotions",
                        e.stackTraceToString(),
                        ErrorType.fromThrowable(e),
                        InlinePromotions.empty()
                    )
                )
            }
        }.flowOn(dispatcher)
    }
}
