/*
 * Implements Plinko on top of PlinkoApiService, which it gets by calling the suspend service
 * factory again in each method. Opt-in first checks the current login state from the auth
 * StateFlow, then posts the app's name and version. It then turns the network outcome into an
 * ExternalOptInResult and reports most branches to the tracker. Pre-reg offers are fetched and
 * returned directly.
 */
package com.jalvolia.marketingplatformsdk.plinko.data.repository

import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.networking.toResult
import com.jalvolia.marketingplatformsdk.plinko.Plinko
import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker
import com.jalvolia.marketingplatformsdk.plinko.contract.ExternalOptInRequestBody
import com.jalvolia.marketingplatformsdk.plinko.contract.SimpleBonusOffersResponse
import com.jalvolia.marketingplatformsdk.plinko.data.api.PlinkoApiService
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import kotlinx.coroutines.flow.StateFlow

/**
 * [Plinko] implementation.
 *
 * @property appInfo to build [ExternalOptInRequestBody].
 * @property authEventFlow to check if user is logged in when performing external opt in.
 * @property plinkoTracker to track Plinko analytic events.
 * @property service function to build [PlinkoApiService].
 *
 */
internal class DefaultPlinko(
    private val appInfo: AppInfo,
    private val authEventFlow: StateFlow<MPAuthEvent>,
    private val plinkoTracker: PlinkoTracker,
    private val service: suspend () -> PlinkoApiService,
) : Plinko {

    override suspend fun externalOptIn(promotionId: String): ExternalOptInResult {

        // Only the flow's current value is read, so any state other than LoggedIn returns before a
        // network call is made.
        if (authEventFlow.value !is MPAuthEvent.LoggedIn) {
            plinkoTracker.trackUserNotLoggedIn()
            return ExternalOptInResult.Failure.UserNotLoggedIn
        }

        val requestBody = ExternalOptInRequestBody(
            appName = appInfo.name,
            appVersion = appInfo.versionName,
        )

        val networkResult = service().externalOptIn(
            promotionId = promotionId,
            requestBody = requestBody,
        )

        return when {

            // The flags are tested in this order: transport failure, HTTP error, then success. The
            // first one that is true picks the branch.
            networkResult.isFailure -> {
                val exception = networkResult.exceptionOrNull()
                plinkoTracker.trackExternalOptInException(exception)
                ExternalOptInResult.Failure.OtherFailure(exception = exception)
            }

            networkResult.isHttpError -> {
                // httpErrorOrNull pairs the parsed ErrorPayload (first) with the HTTP status code
                // (second). The server code and message stay null when errorStatus is absent.
                val statusCode = networkResult.httpErrorOrNull()?.second
                val errorStatus = networkResult.httpErrorOrNull()?.first?.errorStatus
                val serverMessage = errorStatus?.developerMessage
                val serverCode = errorStatus?.code
                plinkoTracker.trackExternalOptInHttpError(
                    developerMessage = serverMessage,
                    errorCode = serverCode,
                    httpErrorCode = statusCode,
                )
                ExternalOptInResult.Failure.OtherFailure(
                    serverCode = serverCode,
                    serverMessage = serverMessage,
                )
            }

            networkResult.isSuccess -> {
                // toResult yields the response body here, and run exposes its redirect fields so
                // they can build the success value, which is tracked before it is returned.
                val success = networkResult
                    .toResult()
                    .run {
                        ExternalOptInResult.Success(
                            redirectDeepLink = redirectDeepLink,
                            redirectUrl = redirectUrl,
                        )
                    }
                plinkoTracker.trackExternalOptInSuccess(success)
                success
            }

            else -> {
                // This fallback covers a result that sets none of the three flags. Unlike the
                // other branches, it is not tracked.
                ExternalOptInResult.Failure.OtherFailure(
                    serverMessage = "response was not Failure, httpError, nor Success"
                )
            }
        }
    }

    /**
     * Fetches the pre-reg bonus offers.
     *
     * @return [SimpleBonusOffersResponse]
     */
    override suspend fun preRegBonusOffers(): SimpleBonusOffersResponse {
        // Unlike opt-in, this call makes no login check and does no tracking. The body from
        // toResult is returned as is.
        return service()
            .getPreRegBonusOffers()
            .toResult()
    }
}
