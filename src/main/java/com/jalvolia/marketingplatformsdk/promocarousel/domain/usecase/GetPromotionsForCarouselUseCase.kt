/*
 * Wraps the carousel fetch in a cold Flow of UiResult. It emits Loading first, then either Success
 * with the repository result or Error with an empty CarouselCardPromotions as data. The site
 * experience is read from a StateFlow rather than passed in by the caller, and the whole body runs
 * on the injected dispatcher, which is IO by default.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GetPromotionsForCarouselUseCase(
    private val promoCarouselRepository: PromoCarouselRepository,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The operator form lets callers write useCase(product, totalCards, zone), and each call
     * returns a new flow that does nothing until it is collected.
     */
    operator fun invoke(
        product: MPProduct,
        totalCards: Int,
        zone: String,
    ): Flow<UiResult<CarouselCardPromotions>> {
        return flow {
            // Loading is emitted before the request, and every new collection runs the fetch
            // again.
            emit(UiResult.Loading())
            runCatching {
                // The StateFlow value is read at collection time, so each collection picks up the
                // site experience that is current at that moment.
                val siteExperience = siteExperienceFlow.value
                // Any throwable here becomes an Error whose errorType comes from
                // ErrorType.fromThrowable, so the UI still gets an empty carousel to render.
                promoCarouselRepository.getPromotionsForCarousel(product, totalCards, zone, siteExperience)
            }.onSuccess { result ->
                emit(UiResult.Success(result))
            }.onFailure { t ->
                emit(
                    UiResult.Error(
                        message = "something went wrong when getting carousel card promotions",
                        stackTrace = t.stackTraceToString(),
                        errorType = ErrorType.fromThrowable(t),
                        data = CarouselCardPromotions.empty()
                    )
                )
            }
        }.flowOn(dispatcher)
    }
}
