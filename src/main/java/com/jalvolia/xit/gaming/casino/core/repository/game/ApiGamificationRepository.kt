/*
 * Adapts the gamification service to GamificationRepository by turning each NetworkResult into its
 * payload or a thrown Throwable. Operator id, jurisdiction and origin are read once at
 * construction and reused on every request. Each call fetches the response, extracts the value and
 * builds a fallback error. It returns the value only when the result is a success with non-null
 * data.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptPayload
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GetJackpotsResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class ApiGamificationRepository(
    private val gamificationService: GamificationService,
    productConfigProvider: ProductConfigProvider,
    casinoDomainProvider: CasinoDomainProvider
) : GamificationRepository {

    private val operatorId: String = productConfigProvider.operatorId
    /**
     * A null geo code resource id becomes an empty string, so getJackpots still passes a non-null
     * jurisdiction.
     */
    private val jurisdiction: String = productConfigProvider.geoCodeEmbeddedResourceId.orEmpty()
    private val origin: String = casinoDomainProvider.baseUrl

    /**
     * Chooses the error in this order: the result's exception, then the HTTP code as a Throwable
     * (404 gives "HttpError: 404"), then a generic message when neither is present.
     */
    private fun <T : Any> getNetworkResultError(gamificationResponse: NetworkResult<T>) =
        with(gamificationResponse) {
            exceptionOrNull()
                ?: httpErrorOrNull()?.toInt()?.let { Throwable("HttpError: $it") }
                ?: Throwable("Response Is Null no Error Indicated")
        }

    override suspend fun getFirebaseTokenAndRoutes(): FirebaseTokenAndRoutesResponse {
        val response = gamificationService.getFirebaseTokenAndRoutes(operatorId)
        val data = response.getValue()
        val error = getNetworkResultError(response)
        // A success with null data also throws, using the fallback error from the chain above.
        if (response.isSuccess && data != null) {
            return data
        } else {
            throw error
        }
    }

    override suspend fun getJackpots(): GetJackpotsResponse {
        val response = gamificationService.getJackpots(
            origin = origin,
            jurisdiction = jurisdiction,
            operatorId = operatorId,
        )
        val data = response.getValue()
        val error = getNetworkResultError(response)
        if (response.isSuccess && data != null) {
            return data
        } else {
            throw error
        }
    }

    /**
     * The operatorId parameter shadows the field, so this payload uses the caller's value rather
     * than the configured one.
     */
    override suspend fun postMultiJackpotOptStatusChangedOutOfGame(
        optIn: Boolean,
        jackpotIds: List<String>,
        operatorId: String,
        playerId: String,
    ): BatchOptResponse {
        val payload = BatchOptPayload(operatorId, jackpotIds, playerId)

        // When optIn is false the call goes to the batch opt-out endpoint. Both endpoints take the
        // same payload.
        val response = if (!optIn) {
            gamificationService.postMultiJackpotBatchOptOut(payload)
        } else {
            gamificationService.postMultiJackpotBatchOptIn(payload)
        }
        val data = response.getValue()
        val error = getNetworkResultError(response)
        if (response.isSuccess && data != null) {
            return data
        } else {
            throw error
        }
    }
}
