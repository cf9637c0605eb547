/*
 * Exposes promotion opt-in as a cold Flow. Each collection calls the repository once on the given
 * dispatcher and emits a single Result, dropping the response body.
 */
package com.jalvolia.marketingplatformsdk.promotions.domain.usecase

import com.jalvolia.marketingplatformsdk.promotions.domain.repository.PromotionOptRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromotionOptUseCase(
    private val promotionOptRepository: PromotionOptRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    fun optIn(
        promotionId: Int,
        zone: String
    ): Flow<Result<Unit>> = flow {
        // map keeps a failure unchanged and replaces a successful response with Unit.
        emit(promotionOptRepository.optInForPromotion(promotionId, zone).map { Unit })
    }.flowOn(dispatcher)
}
