/*
 * Provides helpers that identify internal test accounts and read a visitor id from cookies,
 * falling back from one cookie source to another.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import androidx.annotation.VisibleForTesting

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils
import com.jalvolia.mobilebase.authentication.utils.base64Decode
import com.jalvolia.mobilebase.authentication.utils.decodeJwt

import org.json.JSONException
import org.json.JSONObject

@VisibleForTesting
internal fun UserIdentity.isJalvoliaTestAccount(): Boolean {
    // A role that matches any developer role is enough; only otherwise is the email checked for an
    // internal account.
    val isTestRole = AuthenticationUtils.Companion.DeveloperRoles.values().any { it.role == role }
    return isTestRole || with(AuthenticationUtils) { email.isDKInternalAccount() }
}

fun orDefaultVisitorId(url: String, cookieFetcher: CookieFetcher): String {
    val stidn = cookieFetcher.getCookie(url, "STIDN")

    if (stidn != null) {
        val jsonStr = stidn.base64Decode()
        if (jsonStr != null) {
            // A parsed object without a "V" key gives an empty string from optString, which is
            // returned as is; only a missing cookie, a failed decode or a JSON error reaches the
            // fallback.
            val visitorId: String? = try {
                val jsonObj = JSONObject(jsonStr)
                jsonObj.optString("V")
            } catch (e: JSONException) {
                DkLog.e("orDefaultVisitorId", "Failed to convert STIDN to JSON object to get visitor id", e)
                null
            }
            if (visitorId != null) return visitorId
        }
    }

    // Fall back to the textual claim of the decoded "hgg" token
    var claimValue: String? = null
    val decodedJwt = cookieFetcher.getCookie(url, "hgg").decodeJwt()
    if (decodedJwt != null) {
        val claim = decodedJwt.getClaim(AuthenticationUtils.VID)
        if (claim != null) {
            val jsonClaim = claim
            val node = jsonClaim.asString()
            if (node != null) {
                claimValue = node
            }
        }
    }
    // Empty when neither cookie yields a value.
    return claimValue ?: ""
}
