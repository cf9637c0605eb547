/*
 * Helpers that pick a cookie's encoding from its name, decode JWT or Base64 JSON values, and mask
 * listed keys. Decoders and the masker return null on decode failure instead of throwing, so
 * callers can substitute a placeholder.
 */
package com.jalvolia.mobilebase.observability.cookie

import android.util.Base64

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.JsonParser

import org.json.JSONObject

private fun Map<String, Claim>.asString() =
    mapValues { entry -> entry.value.asString() }.let {
        Gson().toJson(it)
    }

fun String.identifyFormat(): CookieFormat =
    when {
        startsWith("gch") -> CookieFormat.BASE_64
        // Matches both "jwe" and "jws_*" names; anything else, such as "session", is UNKNOWN.
        startsWith("jw") -> CookieFormat.JWT
        else -> CookieFormat.UNKNOWN
    }

fun JWT.dataMask(): String? {
    val claims = this.claims
    return claims.asString().dataMask()
}

fun String.toBase64(): String? =
    try {
        JSONObject(String(Base64.decode(this, Base64.DEFAULT))).toString()
    } catch (e: Exception) {
        null
    }

fun String.toJWT(): JWT? =
    try {
        JWT(this)
    } catch (e: DecodeException) {
        null
    }

fun String.dataMask(): String? =
    try {
        // Valid JSON that is not an object throws here and yields null.
        val jsonObject = JsonParser.parseString(this).asJsonObject
        dataMaskKeys.forEach {
            if (jsonObject.has(it)) {
                // Only top-level keys are replaced; nested objects keep their values.
                jsonObject.addProperty(it, "**********")
            }
        }

        jsonObject.toString()

    } catch (e: Exception) {
        null
    }

val dataMaskKeys = listOf("email")
