/*
 * Exception for an unknown webview failure, keeping the causing WebviewError as error.
 */
package com.jalvolia.marketingplatformsdk.rewards.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class RewardPageUnknownWebViewException(override val message: String, val error: WebviewError) :
    Exception(message)
