/*
 * Converts a WebviewError into a PromoDetailMessage.Error that wraps an exception type matching
 * the error case. Each exception keeps the original WebviewError alongside its readable message,
 * so callers can still inspect the raw error.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.usecase

import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.exception.PromoDetailUnknownWebViewException
import com.jalvolia.marketingplatformsdk.promodetail.exception.PromoDetailWebViewHttpException
import com.jalvolia.marketingplatformsdk.promodetail.exception.PromoDetailWebViewLoadException
import com.jalvolia.mobilebase.results.UnknownError
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError

internal class GenerateWebViewErrorMessageUseCase {

    /**
     * The when is used as an expression with no else branch. It compiles only because every
     * WebviewError case is covered, so a new error subtype needs its own branch here.
     */
    operator fun invoke(error: WebviewError): PromoDetailMessage {
        return when(error) {
            // UnknownError is matched by equality rather than by type check, and only a fixed
            // message is built for it.
            UnknownError -> PromoDetailMessage.Error(
                PromoDetailUnknownWebViewException(
                    message = "something went wrong",
                    error = error
                )
            )
            is WebviewHttpError -> PromoDetailMessage.Error(
                PromoDetailWebViewHttpException(
                    message = "something went wrong at: ${error.url}, message: ${error.error}",
                    error = error
                )
            )
            is WebviewLoadError -> PromoDetailMessage.Error(
                PromoDetailWebViewLoadException(
                    message = "something went wrong at: ${error.url}, message: ${error.error}",
                    error = error
                )
            )
        }
    }
}
