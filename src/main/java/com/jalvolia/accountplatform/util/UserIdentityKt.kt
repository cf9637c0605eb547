@file:JvmName("UserIdentityKt")

package com.jalvolia.accountplatform.util

import android.util.Base64

import com.jalvolia.libraries.logging.DkLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import com.jalvolia.networking.jwt.JwtParts

import com.jalvolia.networking.jwt.JwtException

/**
 * Parses user identity value from the JWT
 */
fun decodeJWT(jweValue: String, gson: Gson): UserIdentity? {
    return try {
        val jwe = JwtParts(jweValue)
        // Index 1 of the token's parts is taken as the payload segment. It is base64url-decoded
        // (a JWT's alphabet, with - and _) and parsed as JSON.
        val payload = jwe.parts[1]
        val decodedPayload = String(Base64.decode(payload, Base64.URL_SAFE))

        gson.fromJson(decodedPayload, UserIdentity::class.java)
    } catch (exception: JwtException) {
        DkLog.w("FDLP Auth Middleware", "Failed to decode JWT", exception)
        null
    } catch (exception: JsonSyntaxException) {
        DkLog.w("FDLP Auth Middleware", "Malformed JSON while decoding JWT", exception)
        null
    } catch (exception: IllegalArgumentException) {
        DkLog.w("FDLP Auth Middleware", "Malformed base64 payload while decoding JWT", exception)
        null
    }
}
