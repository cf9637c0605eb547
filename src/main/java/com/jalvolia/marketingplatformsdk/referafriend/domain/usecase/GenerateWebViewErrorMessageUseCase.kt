/*
 * Maps a web view error to a ReferAFriendMessage.Error that wraps the matching
 * ReferAFriendException subtype, with the original error kept on the exception. Unknown errors get
 * a fixed message. HTTP and load errors put the failing URL and the error text into the message.
 */
package com.jalvolia.marketingplatformsdk.referafriend.domain.usecase

import com.jalvolia.marketingplatformsdk.referafriend.domain.model.ReferAFriendMessage
import com.jalvolia.marketingplatformsdk.referafriend.exception.ReferAFriendUnknownWebViewException
import com.jalvolia.marketingplatformsdk.referafriend.exception.ReferAFriendWebViewLoadException
import com.jalvolia.marketingplatformsdk.referafriend.exception.ReferAfriendWebViewHttpException
import com.jalvolia.mobilebase.results.UnknownError
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError

internal class GenerateWebViewErrorMessageUseCase {

    operator fun invoke(error: WebviewError): ReferAFriendMessage {
        return when (error) {
            // UnknownError is matched by equality rather than by type, so it is a single object.
            // This when is an expression with no else branch, so it compiles only while these
            // three cases cover every WebviewError. A new subtype will need a branch here.
            UnknownError -> ReferAFriendMessage.Error(
                ReferAFriendUnknownWebViewException(
                    message = "something went wrong",
                    error = error,
                ),
            )

            is WebviewHttpError -> ReferAFriendMessage.Error(
                ReferAfriendWebViewHttpException(
                    message = "something went wrong at: ${error.url}, message: ${error.error}",
                    error = error,
                ),
            )

            is WebviewLoadError -> ReferAFriendMessage.Error(
                ReferAFriendWebViewLoadException(
                    message = "something went wrong at: ${error.url}, message: ${error.error}",
                    error = error,
                ),
            )
        }
    }
}
