/*
 * Opts the user into a promotion through the Blitz promotions service and turns the outcome into a
 * typed result. execute runs two auth checks, the current auth event and then a token lookup,
 * before doExecute sends the request. The network result's three branches (success, unexpected
 * error, and error payload with an HTTP code) each map to a PromoOptIn success or a FailureReason.
 */
package com.jalvolia.marketing.impl

import com.jalvolia.marketing.api.PromoOptIn
import com.jalvolia.marketing.api.PromoOptIn.FailureReason
import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.data.api.PromotionsApiService
import com.jalvolia.marketingplatformsdk.core.networking.fold
import kotlinx.coroutines.flow.StateFlow

internal class BlitzOptInApi(
    private val authEventFlow: StateFlow<MPAuthEvent>,
    private val getJweUseCase: GetJweUseCase,
    private val service: suspend () -> PromotionsApiService
) : PromoOptIn {

    companion object {
        // Blitz error codes that map to specific failure reasons
        const val ARCHIVED_PROMO_ERROR_CODE  = "BLTZ438"
        const val INELIGIBLE_PROMO_ERROR_CODE = "BLTZ445"
        const val PAUSED_PROMO_ERROR_CODE = "BLTZ479"
    }

    override suspend fun execute(params: PromoOptIn.Params): TypedResult<PromoOptIn.Success, out FailureReason> {
        // First check if the user is logged in
        val loggedIn = authEventFlow.value is MPAuthEvent.LoggedOut
        if (loggedIn) {
            return TypedResult.failure(FailureReason.Unauthorized)
        }

        // Additionally double check this fact by checking whether there's no jwt
        val authToken = getJweUseCase()
        val hasAuthToken = authToken != null
        if (!hasAuthToken) {
            return TypedResult.failure(FailureReason.Unauthorized)
        }

        return doExecute(params)
    }

    private suspend fun doExecute(params: PromoOptIn.Params): TypedResult<PromoOptIn.Success, out FailureReason> {
        // service is a suspend factory resolved on every call; promotionId and zone are sent as
        // separate arguments and again inside the command body.
        val networkResult = service().optInToPromotion(
            params.promotionId,
            params.zone,
            UserOptInPromotionCommandV2(
                params.promotionId,
                params.zone
            )
        )

        // An unexpected error with a null message falls back to a fixed text.
        return networkResult.fold(
            { response ->
                TypedResult.success(PromoOptIn.Success(response.updatedPromotion))
            },
            { unexpectedError ->
                TypedResult.failure(FailureReason.UnexpectedFailure(unexpectedError.message ?: "Opt in failed without a message"))
            },
            { errorPayload, httpCode ->
                // Map error codes to failure reasons
                val errorReason = when {
                    // Order matters: a 401 wins over any payload code, so a 401 carrying "BLTZ438"
                    // still maps to Unauthorized. Codes match ignoring case, so "bltz445" means
                    // Ineligible, and a null payload or code matches none.
                    httpCode == 401 -> FailureReason.Unauthorized
                    errorPayload?.errorStatus?.code.equals(ARCHIVED_PROMO_ERROR_CODE, ignoreCase = true) -> FailureReason.Archived
                    errorPayload?.errorStatus?.code.equals(INELIGIBLE_PROMO_ERROR_CODE, ignoreCase = true) -> FailureReason.Ineligible
                    errorPayload?.errorStatus?.code.equals(PAUSED_PROMO_ERROR_CODE, ignoreCase = true) -> FailureReason.Paused
                    else -> FailureReason.NetworkError(
                        errorPayload?.errorStatus?.code ?: "Opt in failed without an error status code",
                        errorPayload?.errorStatus?.code,
                        httpCode
                    )
                }
                TypedResult.failure(errorReason)
            }
        )
    }
}
