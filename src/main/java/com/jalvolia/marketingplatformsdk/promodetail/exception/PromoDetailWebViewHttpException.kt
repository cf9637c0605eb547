/*
 * Exception holding a message and the WebviewError it was built from, for web view HTTP failures.
 */
package com.jalvolia.marketingplatformsdk.promodetail.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class PromoDetailWebViewHttpException(
    override val message: String,
    val error: WebviewError
): Exception(message)
