/*
 * Opts the user into a promotion, then reloads the carousel's promotions, and reports this as a
 * flow of UiResult values. Collecting the flow emits Loading, then either Success with the
 * reloaded promotions or UIException with an empty CarouselCardPromotions. The opt-in runs before
 * the fetch, so the reloaded list comes after it. All work runs on the injected dispatcher, which
 * is IO by default.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class PromoOptInAndRefreshCarouselUseCase(
    private val promoCarouselRepository: PromoCarouselRepository,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    operator fun invoke(
        product: MPProduct,
        totalCards: Int,
        promotionId: Int,
        zone: String = "NativeCarousel"
    ): Flow<UiResult<CarouselCardPromotions>> {
        return flow {
            emit(UiResult.Loading())
            val result: UiResult<CarouselCardPromotions> = try {
                // If the opt-in throws, the fetch is skipped and the error result is emitted.
                promoCarouselRepository.optInForPromotion(product, promotionId, zone)
                val promotions =
                    promoCarouselRepository.getPromotionsForCarousel(product, totalCards, zone, siteExperienceFlow.value)
                UiResult.Success(promotions)
            } catch (e: CancellationException) {
                throw e
            }catch (e: Exception) {
                UiResult.UIException(
                    exception = e,
                    data = CarouselCardPromotions.empty()
                )
            }
            emit(result)
        }.flowOn(dispatcher)
    }
}
