/*
 * Wraps one promotions fetch in a cold flow that emits Loading first and then either Success or
 * Error. The repository call runs on the injected dispatcher through flowOn, while collectors keep
 * their own context. Each collection repeats the fetch. Failures become an Error carrying an empty
 * promotions bundle, so the UI still has data to render.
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

class GetPromotionForInlineUseCase(
    private val inlinePromotionRepository: InlinePromotionRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    operator fun invoke(inlinePromotionsQueryInfo: InlinePromotionsQueryInfo): Flow<UiResult<InlinePromotions>> {
        return flow {
            emit(UiResult.Loading())
            val result: UiResult<InlinePromotions> = try {
                val promotions = inlinePromotionRepository.getPromotionsForInline(inlinePromotionsQueryInfo)
                UiResult.Success(promotions)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the collecting coroutine propagates, rather than
                // being reported as a failed fetch.
                throw e
            } catch (e: Exception) {
                // Message, stack trace text, classified error type, and an empty bundle as
                // fallback data.
                UiResult.Error(
                    "Unable to get inline promotions",
                    e.stackTraceToString(),
                    ErrorType.fromThrowable(e),
                    InlinePromotions.empty()
                )
            }
            // Emitting outside the try keeps exceptions thrown by the collector from being caught
            // and misreported as fetch errors.
            emit(result)
        }.flowOn(dispatcher)
    }
}
