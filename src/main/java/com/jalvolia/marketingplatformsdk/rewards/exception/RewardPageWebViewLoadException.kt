/*
 * Exception for a webview load failure, keeping the source WebviewError as error.
 */
package com.jalvolia.marketingplatformsdk.rewards.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class RewardPageWebViewLoadException(override val message: String, val error: WebviewError) :
    Exception(message)
