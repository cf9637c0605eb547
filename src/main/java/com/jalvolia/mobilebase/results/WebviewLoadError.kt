package com.jalvolia.mobilebase.results

import android.webkit.WebResourceError

/**
 * WebviewError case holding a nullable URL and a non-null WebResourceError.
 */
data class WebviewLoadError(
    val url: String?,
    val error: WebResourceError
) : WebviewError()
