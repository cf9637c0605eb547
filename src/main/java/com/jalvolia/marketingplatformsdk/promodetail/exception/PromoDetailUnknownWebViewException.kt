/*
 * Exception holding a message and the WebviewError it was built from, for unknown web view
 * failures.
 */
package com.jalvolia.marketingplatformsdk.promodetail.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class PromoDetailUnknownWebViewException(
    override val message: String,
    val error: WebviewError
): Exception(message)
