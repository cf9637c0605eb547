package com.jalvolia.mobilebase.observability.cookie

import android.webkit.CookieManager

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.CookieAddedOrUpdatedListener
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.observability.AnalyticsEngine

/**
 * CookieMonitor keeps track of a list of cookies and logs updates and details about those cookies when they occur
 *
 * @param cookieListToTrack [String] list of cookies that should be tracked
 */
class CookieMonitor(private val cookieListToTrack: List<String>) {
    companion object {
        private const val TAG = "CookieJarMonitor"

        private const val EVENT_NAME =  "MB_CoreCookieChange"

        private const val EVENT_CONTEXT =  "eventContext"

        /**
         * Every default name starts with "gch" or "jw", so each one is decoded and masked rather
         * than logged raw.
         */
        internal val DEFAULT_COOKIE_LIST_TO_TRACK =
            listOf(
                "jwe",
                "gch",
                "gch_sb",
                "jws_gs",
                "jws_sb",
                "jws_cs")

        private const val DECODE_ERROR = "Decode Error"
    }

    private val cookieListener = object : CookieAddedOrUpdatedListener {
        override fun cookieAddedOrUpdated(name: String, value: String) {
            // Names must match exactly. Prefix matches are not tracked.
            if (cookieListToTrack.contains(name)) {
                val context = constructCookieContext(name, value)
                AnalyticsEngine.track(EVENT_NAME, mapOf(EVENT_CONTEXT to context))
            }
        }
    }

    init {
        // Each instance registers its own listener on construction, and this class never removes
        // it.
        DkMobileBaseCookieJar.getInstance(CookieManager.getInstance()).addListener(cookieListener)
        DkLog.i(TAG, "CookieAddedOrUpdatedListener Added To DkMobileBaseCookieJar")
    }

    /**
     * Attempts to construct the cookie context from the cookie name and value.  Sets either JWT or Base64 string
     * based on the name. Defaults to concatenating the name and the value to build the cookie context if the cookie is
     * not either type.
     *
     * @param cookieName [String] name of the cookie
     * @param cookieValue [String] either encrypted or base64 encoded value
     */
    private fun constructCookieContext(cookieName: String, cookieValue: String): String {
        // in the case of a purged cookie when the cookie is purged the value is blank
        if (cookieValue.isBlank()) {
            // A blank value is logged as is, for example "gch_sb: ", so a purge is not reported as
            // a Decode Error.
            return  "$cookieName: $cookieValue"
        }

        return  when(cookieName.identifyFormat()) {
            // If decoding or masking fails, the result is null and DECODE_ERROR replaces the
            // value, so the raw token is not logged.
            CookieFormat.JWT -> "$cookieName: ${cookieValue.toJWT()?.dataMask() ?: DECODE_ERROR}"
            CookieFormat.BASE_64 -> "$cookieName: ${cookieValue.toBase64()?.dataMask() ?: DECODE_ERROR}"
            // Unknown formats log the full raw value.
            CookieFormat.UNKNOWN -> "$cookieName: $cookieValue"
        }
    }
}
