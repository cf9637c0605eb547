package com.jalvolia.mobilebase.results

import android.webkit.WebResourceResponse

/**
 * WebviewError case holding a URL and a WebResourceResponse, either of which may be null.
 */
data class WebviewHttpError(
    val url: String?,
    val error: WebResourceResponse?
) : WebviewError()
