package com.jalvolia.dashes.usecase

import com.jalvolia.dashes.client.DashesUserApiClient
import com.jalvolia.dashes.model.DashesUser
import com.jalvolia.dashes.network.DashesUserResult
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Fetches the Dashes user profile from the user service and transforms it into [DashesUser].
 *
 * @param dashesUserApiClient Suspending factory that returns a ready [DashesUserApiClient].
 */
class FetchDashesUserUseCase(
    private val dashesUserApiClient: suspend () -> DashesUserApiClient,
) {
    /**
     * Execute the user info fetch.
     *
     * Result mapping:
     * - HTTP 401 → [DashesUserResult.Unauthorized]
     * - Other HTTP errors → [DashesUserResult.Error]
     * - DTO transform failures → [DashesUserResult.TransformFailed]
     * - Network exceptions → [DashesUserResult.Error]
     *
     * @return [DashesUserResult] describing the fetch outcome.
     */
    suspend operator fun invoke(): DashesUserResult {
        // The client factory runs inside the timed block, so a slow factory adds to
        // RequestDurationMs.
        val startMs = System.currentTimeMillis()
        // runCatching catches every Throwable, including cancellation; cancellation is rethrown
        // below and any other failure here becomes a result instead of propagating.
        val response = runCatching { dashesUserApiClient().getUserInfo() }
        // Measured before the transform, so parse time is not counted.
        val requestDurationMs = System.currentTimeMillis() - startMs
        return response.fold(
            onSuccess = {
                try {
                    // A missing required field fails transform with a NullPointerException (the
                    // non-null parameter check); any RuntimeException from it is caught.
                    DashesUserResult.Success(
                        dashesUser = DashesUser.transform(it),
                        requestDurationMs = requestDurationMs,
                    )
                } catch (e: RuntimeException) {
                    // A null exception message becomes an empty string.
                    DashesUserResult.TransformFailed(
                        failureMessage = e.message.orEmpty(),
                        requestDurationMs = requestDurationMs,
                    )
                }
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                val httpException = throwable as? HttpException
                val code = httpException?.code()
                val message = httpException?.message()
                    ?: "Dashes user request failed due to ${throwable::class.java.name}"
                if (code == 401) {
                    // Only the duration is kept for a 401; its message is dropped.
                    DashesUserResult.Unauthorized(requestDurationMs = requestDurationMs)
                } else {
                    // If the throwable is not an HttpException, code is null and the message names the full
                    // class, e.g. "...due to java.net.SocketTimeoutException"; errorType always
                    // holds the simple name.
                    DashesUserResult.Error(
                        errorCode = code,
                        errorType = throwable::class.java.simpleName,
                        errorMessage = message,
                        requestDurationMs = requestDurationMs,
                    )
                }
            },
        )
    }
}
