/*
 * Runs a single opt-in for one promotion as a cold flow on the injected dispatcher. It emits
 * Loading, then either Success with the returned promotion model or a UIException. Unlike the
 * fetch use cases, failures carry the raw throwable rather than a message and a classified error
 * type, so callers must interpret it themselves.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.usecase

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromoInlineOptInUseCase(
    private val inlinePromotionRepository: InlinePromotionRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    operator fun invoke(
        product: MPProduct,
        promotionId: Int,
        zone: String,
    ): Flow<UiResult<InlinePromotionModel>> {
        return flow {
            emit(UiResult.Loading())
            val results = try {
                val optIn = inlinePromotionRepository.optInForPromotion(
                    product = product,
                    promotionId = promotionId,
                    zone = zone
                )
                UiResult.Success(optIn)
            } catch (t: Throwable) {
                // Any Throwable, not just Exception, is wrapped here as the result instead of
                // being rethrown.
                UiResult.UIException(t)
            }
            // Outside the try, so downstream collector failures are not wrapped as opt-in
            // failures.
            emit(results)
        }.flowOn(dispatcher)
    }
}
