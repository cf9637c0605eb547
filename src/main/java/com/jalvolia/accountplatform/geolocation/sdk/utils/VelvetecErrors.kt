/*
 * Lists error codes held as numeric strings, each with a fatal flag, and resolves a raw code to
 * its entry. Six are fatal: invalid license format, unauthorized license, expired license,
 * cancelled request, precise location off and invalid HMAC; the rest, including the fallback, are
 * not.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

/**
 * fatal defaults to false, but every entry sets it explicitly, so the default only applies to an
 * entry added without it.
 */
enum class VelvetecErrors(val code: String, val fatal: Boolean = false) {
    VELVETEC_UNKNOWN(code = "600", fatal = false),
    VELVETEC_NETWORK_CONNECTION(code = "602", fatal = false),
    VELVETEC_SERVER_COMMUNICATION(code = "603", fatal = false),
    VELVETEC_CLIENT_SUSPENDED(code = "604", fatal = false),
    VELVETEC_DISABLED_SOLUTION(code = "605", fatal = false),
    VELVETEC_INVALID_LICENSE_FORMAT(code = "606", fatal = true),
    VELVETEC_LICENSE_UNAUTHORIZED(code = "607", fatal = true),
    VELVETEC_LICENSE_EXPIRED(code = "608", fatal = true),
    VELVETEC_INVALID_CUSTOM_FIELDS(code = "609", fatal = false),
    VELVETEC_REQUEST_CANCELLED(code = "611", fatal = true),
    VELVETEC_LOW_MEMORY(code = "612", fatal = false),
    VELVETEC_GEOLOCATION_IN_PROGRESS(code = "614", fatal = false),
    VELVETEC_IS_UPDATING_LOCATION(code = "630", fatal = false),
    VELVETEC_BACKGROUND_MODE(code = "634", fatal = false),
    VELVETEC_INVALID_INPUT(code = "635", fatal = false),
    VELVETEC_NOT_CONTAIN_ALL_PROTOCOLS(code = "636", fatal = false),
    VELVETEC_PRECISE_LOCATION_IS_OFF(code = "637", fatal = true),
    VELVETEC_INVALID_HMAC(code = "640", fatal = true);

    companion object {
        /**
         * Lets Java callers write VelvetecErrors.errorOf without going through Companion.
         */
        @JvmStatic
        fun errorOf(code: String): VelvetecErrors {
            // Exact string match, so "0602" or " 602" does not match. The first entry with the
            // code wins, and an unknown code becomes the non-fatal VELVETEC_UNKNOWN, which shares
            // code "600".
            return VelvetecErrors.values().firstOrNull { it.code == code }
                ?: VELVETEC_UNKNOWN
        }
    }
}
