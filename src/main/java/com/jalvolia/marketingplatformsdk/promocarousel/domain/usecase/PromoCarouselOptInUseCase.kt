/*
 * Runs a promotion opt-in as a Flow that emits Loading, then either Success with the repository's
 * card or UIException wrapping whatever the repository threw. The call runs on the injected
 * dispatcher, which is IO by default.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class PromoCarouselOptInUseCase(
    private val promoCarouselRepository: PromoCarouselRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    operator fun invoke(
        product: MPProduct,
        promotionId: Int,
        zone: String = "NativeCarousel",
    ): Flow<UiResult<CarouselCardPromotion>> {
        return flow {
            emit(UiResult.Loading())

            // Catching Throwable means the flow itself never fails here. Collectors see every
            // error, including the declared Blitz status exceptions, as a UIException value they
            // can inspect.
            val result = try {
                val sendPromotionResponse =
                    promoCarouselRepository.optInForPromotion(product, promotionId, zone)
                UiResult.Success(sendPromotionResponse)
            } catch (t: Throwable) {
                UiResult.UIException(t)
            }
            // Only one terminal result is emitted after Loading, so collectors can treat the
            // second value as final.
            emit(result)
        }.flowOn(dispatcher)
    }
}
