/*
 * Sealed error type whose single case reports a url the external browser cannot open.
 */
package com.jalvolia.financialplatformsdk.exceptions

sealed class FPException private constructor(message: String? = null): Exception(message) {
    object ExternalBrowserException: FPException("Url cannot be opened in the external browser")
}
