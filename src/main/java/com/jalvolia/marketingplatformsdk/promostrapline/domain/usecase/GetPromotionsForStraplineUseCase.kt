/*
 * Wraps one repository fetch in a cold flow that emits a loading state, then a single success or
 * error result. Each collection reads the current site experience from the shared StateFlow and
 * builds the query info from it and the caller's arguments. It then awaits the repository on the
 * given dispatcher. Cancellation propagates, while any other exception becomes an error result
 * that still carries empty promotions.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.domain.usecase

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promostrapline.domain.repository.StraplinePromoRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPromotionsForStraplineUseCase(
    private val straplinePromoRepository: StraplinePromoRepository,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

) {
    /**
     * Nothing runs until the returned flow is collected, and each new collection repeats the whole
     * fetch. Zone defaults to "NativeHomeScreen" and the entity filter to null.
     */
    operator fun invoke(
        product: MPProduct,
        totalStraplinePromoLimits: Int,
        zone: String = "NativeHomeScreen",
        entityFilter: EntityFilter? = null
    ): Flow<UiResult<StraplinePromotions>> {
        // flowOn moves this builder's work, including the repository call, onto the dispatcher,
        // which defaults to Dispatchers.Default.
        return flow {
            emit(UiResult.Loading())
            val result: UiResult<StraplinePromotions> = try {
                // The site experience is read once here, so it changing later does not alter a
                // request already in flight.
                val straplineForPromotionsQueryInfo =
                    StraplinePromotionsQueryInfo(
                        product = product,
                        totalStraplinePromoLimits = totalStraplinePromoLimits,
                        zone = zone,
                        siteExperience = siteExperienceFlow.value,
                        entityFilter = entityFilter
                    )
                val strapPromotions =
                    straplinePromoRepository.getPromotionsForStrapline(
                        straplineForPromotionsQueryInfo
                    )
                UiResult.Success(strapPromotions)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Collectors get the message, trace and classified error type, plus empty
                // promotions as the data.
                UiResult.Error(
                    message = "something went wrong when getting strapline card promotions",
                    stackTrace = e.stackTraceToString(),
                    errorType = ErrorType.fromThrowable(
                        e,
                    ),
                    data = StraplinePromotions.empty()
                )
            }
            // The loading state is always emitted first, and this second emission ends the flow.
            emit(result)
        }.flowOn(dispatcher)
    }
}
