package com.jalvolia.accountplatformplayspansdk.util

import android.util.Base64
import com.jalvolia.libraries.logging.DkLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.jalvolia.networking.jwt.JwtParts
import com.jalvolia.networking.jwt.JwtException

/**
 * Decodes a Jwt token
 *
 * @param token has to be a valid Jwt
 * @param gson is an instance of Gson that is needed for deserializing the JSON payload
 * @param targetClass is the class that the payload will be deserialized into
 * @return Instance that was deserialized or null if decoding failed
 */
internal fun <T> decodeJWT(token: String, gson: Gson, targetClass: Class<T>): T? {
    return try {
        val jwt = JwtParts(token)
        // Index 1 is the payload segment, between the header and the signature.
        val payload: String = jwt.parts[1].replace('-', '+').replace('_', '/')
        decodePayload(payload, gson, targetClass)
    } catch (error: JwtException) {
        // Only JwtException is turned into null here; malformed JSON is handled inside
        // decodePayload.
        DkLog.w("Playspan SDK","Failed to decode JWT", error)
        null
    }
}

/**
 * Decodes a Jwt payload
 *
 * @param payload is the payload of a Jwt
 * @param gson is an instance of Gson that is needed for deserializing the JSON payload
 * @param targetClass is the class that the payload will be deserialized into
 * @return Instance that was deserialized or null if the JSON was malformed
 */
fun <T> decodePayload(
    payload: String,
    gson: Gson,
    targetClass: Class<T>
): T? {
    return try {
        val decodedPayload = Base64.decode(payload, Base64.DEFAULT)
        // An empty decoded payload makes Gson return null rather than an instance.
        return gson.fromJson(String(decodedPayload), targetClass)
    } catch (error: RuntimeException) {
        DkLog.w("Playspan SDK","Malformed JSON while decoding payload", error)
        return null
    }
}

internal fun String.decodeUserIdentity(): UserIdentity? {
    // Lenient parsing accepts JSON that strict mode rejects, such as unquoted names.
    val gson: Gson = GsonBuilder().setLenient().create()
    return decodeJWT(this, gson, UserIdentity::class.java)
}
