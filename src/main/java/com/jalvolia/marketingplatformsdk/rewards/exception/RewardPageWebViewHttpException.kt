/*
 * Exception for an HTTP webview failure, keeping the source WebviewError as error.
 */
package com.jalvolia.marketingplatformsdk.rewards.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class RewardPageWebViewHttpException(override val message: String, val error: WebviewError) :
    Exception(message)
