package com.jalvolia.mobilebase.authentication.utils

import android.util.Base64

import com.jalvolia.libraries.logging.DkLog

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

/**
 * Decodes a Base64 String to a String using system Base64 implementation, or null if it can't be decoded
 */

internal fun String?.base64Decode(): String? =
    try { this?.let { String(Base64.decode(it, Base64.DEFAULT)) } } catch (
        e: IllegalArgumentException,
    ) {
        // The decoded bytes become a String in the platform default charset; a null receiver gives
        // null without logging.
        DkLog.e("base64Decode", "Failed to convert Base64 String to String.", e)
        null
    } catch (
        e: UnsupportedOperationException,
    ) {
        DkLog.e("base64Decode", "Failed to convert Base64 String to String.", e)
        null
    }

/**
 * Decodes cookie String to a decoded JWT, or null if provided String is not a valid JWT.
 * */

internal fun String?.decodeJwt(): JWT? = try {
	// A null receiver gives null without logging; only DecodeException is caught, so other exceptions
	// propagate.
	this?.let { JWT(it) }
} catch (e: DecodeException) {
	DkLog.e("decodeJwt", "Failed to convert cookie to JWT.")
	null
}
