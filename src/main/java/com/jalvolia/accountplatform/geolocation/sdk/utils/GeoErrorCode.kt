/*
 * Maps string error codes to a closed set of error values, each carrying its code as title and a
 * fatal flag. errorOf compares a code against the fixed entries' titles and falls back to
 * UNKNOWN_INTERNAL_ERROR. TRUMP_ERROR wraps any code as a fatal error, but errorOf never produces
 * it.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

/**
 * The title doubles as the lookup key; fatal defaults to false, so GEO-1003, GEO-0000 and the SDK
 * entries that omit it are non-fatal.
 */
sealed class GeoErrorCode(val title: String, val fatal: Boolean = false) {
    object INVALID_SITE_EXPERIENCE : GeoErrorCode(title = "GEO-1003")
    object UNKNOWN_REQUEST_TYPE : GeoErrorCode(title = "GEO-2002", fatal = true)
    object MISSING_OR_INVALID_VISITOR_ID : GeoErrorCode(title = "GEO-2003", fatal = true)
    object NOT_ENOUGH_INFORMATION : GeoErrorCode(title = "GEO-2004", fatal = true)
    object BLOCKED_SOFTWARE : GeoErrorCode(title = "GEO-2005", fatal = true)
    object BLOCKED_SERVICE : GeoErrorCode(title = "GEO-2006", fatal = true)
    object OUT_OF_BOUNDARY : GeoErrorCode(title = "GEO-2007", fatal = true)
    object UNCONFIRMED_BOUNDARY : GeoErrorCode(title = "GEO-2008", fatal = true)
    /**
     * "GEO-0000" has no branch in errorOf; it reaches this entry through else, like any unmatched
     * code.
     */
    object UNKNOWN_INTERNAL_ERROR : GeoErrorCode(title = "GEO-0000")
    object SOFT_CHECK_ERROR : GeoErrorCode(title = "SDK-0001")
    object MAX_RETRY_ERROR : GeoErrorCode(title = "SDK-0002")
    object SDK_NOT_INITIALIZED_ERROR : GeoErrorCode(title = "SDK-0003", fatal = true)
    object CANCELLATION : GeoErrorCode(title = "SDK-0004", fatal = true)
    object INVALID_LICENSE : GeoErrorCode(title = "SDK-0005")
    object NO_SUPPORTED_STRATEGIES : GeoErrorCode(title = "SDK-0006")
    object GEO_STRATEGY_ERROR : GeoErrorCode(title = "SDK-0007")
    object ERROR_WITH_RETRY_ERROR : GeoErrorCode(title = "SDK-0008")
    object TIMEOUT_ERROR : GeoErrorCode(title = "SDK-0009")
    object TIME_MISMATCH : GeoErrorCode(title = "SDK-0010")
    object INVALID_JURISDICTION : GeoErrorCode(title = "SDK-0011")
    /**
     * Unlike the singleton objects, this is a data class, so two instances with the same errorCode
     * are equal; its title can repeat a fixed title.
     */
    data class TRUMP_ERROR(val errorCode: String) : GeoErrorCode(title = errorCode, fatal = true)

    companion object {
        // Lets Java callers write GeoErrorCode.errorOf without going through Companion.
        @JvmStatic
        fun errorOf(code: String): GeoErrorCode {
            // Branches are tried top to bottom with exact string equality: "GEO-2007" gives the
            // fatal OUT_OF_BOUNDARY, while "geo-2007" gives the non-fatal UNKNOWN_INTERNAL_ERROR.
            return when (code) {
                INVALID_SITE_EXPERIENCE.title -> INVALID_SITE_EXPERIENCE
                UNKNOWN_REQUEST_TYPE.title -> UNKNOWN_REQUEST_TYPE
                MISSING_OR_INVALID_VISITOR_ID.title -> MISSING_OR_INVALID_VISITOR_ID
                NOT_ENOUGH_INFORMATION.title -> NOT_ENOUGH_INFORMATION
                BLOCKED_SOFTWARE.title -> BLOCKED_SOFTWARE
                BLOCKED_SERVICE.title -> BLOCKED_SERVICE
                OUT_OF_BOUNDARY.title -> OUT_OF_BOUNDARY
                UNCONFIRMED_BOUNDARY.title -> UNCONFIRMED_BOUNDARY
                SOFT_CHECK_ERROR.title -> SOFT_CHECK_ERROR
                MAX_RETRY_ERROR.title -> MAX_RETRY_ERROR
                SDK_NOT_INITIALIZED_ERROR.title -> SDK_NOT_INITIALIZED_ERROR
                CANCELLATION.title -> CANCELLATION
                INVALID_LICENSE.title -> INVALID_LICENSE
                NO_SUPPORTED_STRATEGIES.title -> NO_SUPPORTED_STRATEGIES
                GEO_STRATEGY_ERROR.title -> GEO_STRATEGY_ERROR
                ERROR_WITH_RETRY_ERROR.title -> ERROR_WITH_RETRY_ERROR
                TIMEOUT_ERROR.title -> TIMEOUT_ERROR
                TIME_MISMATCH.title -> TIME_MISMATCH
                INVALID_JURISDICTION.title -> INVALID_JURISDICTION
                else -> UNKNOWN_INTERNAL_ERROR
            }
        }
    }
}
