package com.jalvolia.mobilebase.results

/**
 * Singleton WebviewError case that carries no data, unlike the URL-holding error types.
 */
object UnknownError : WebviewError()
