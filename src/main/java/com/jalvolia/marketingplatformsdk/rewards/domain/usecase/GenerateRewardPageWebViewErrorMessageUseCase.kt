/*
 * Maps a WebviewError to a RewardsPageMessage.Error wrapping a rewards exception. The exception
 * class is chosen by error kind, and the original error stays attached as its error property, so
 * callers can read both the text and the source.
 */
package com.jalvolia.marketingplatformsdk.rewards.domain.usecase

import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.marketingplatformsdk.rewards.exception.RewardPageUnknownWebViewException
import com.jalvolia.marketingplatformsdk.rewards.exception.RewardPageWebViewHttpException
import com.jalvolia.marketingplatformsdk.rewards.exception.RewardPageWebViewLoadException
import com.jalvolia.mobilebase.results.UnknownError
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError

internal class GenerateRewardPageWebViewErrorMessageUseCase {
    /**
     * For a WebviewLoadError with url u and error e, the result is
     * Error(RewardPageWebViewLoadException("something went wrong at: u, message: e", error)).
     */
    operator fun invoke(error: WebviewError): RewardsPageMessage {
        // Used as an expression with no else branch, so it must cover every WebviewError case; a
        // new subtype needs its own branch here.
        return when (error) {
            // Matched by equality rather than type; it has no url or detail, so the message is
            // fixed.
            UnknownError -> RewardsPageMessage.Error(
                RewardPageUnknownWebViewException(
                    "something went wrong", error
                )
            )

            is WebviewHttpError -> RewardsPageMessage.Error(
                RewardPageWebViewHttpException(
                    "something went wrong at: ${error.url}, message: ${error.error}", error
                )
            )

            is WebviewLoadError -> RewardsPageMessage.Error(
                RewardPageWebViewLoadException(
                    "something went wrong at: ${error.url}, message: ${error.error}", error
                )
            )
        }
    }
}
