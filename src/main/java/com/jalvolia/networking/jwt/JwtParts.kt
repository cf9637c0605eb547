package com.jalvolia.networking.jwt

/**
 * Splits a token in compact serialization into its dot-separated parts, without verifying or
 * decrypting anything: a JWT (JWS) has three parts (header, payload, signature), a JWE five.
 * [parts] keeps each part as it was, still base64 encoded; callers read the claims from parts[1].
 *
 * @throws JwtException when the token does not have three or five parts, or its header is empty.
 */
class JwtParts(token: String) {

    val parts: List<String> = token.trim().split(SEPARATOR)

    init {
        if (parts.size != JWS_PARTS && parts.size != JWE_PARTS) {
            throw JwtException("A compact token has $JWS_PARTS or $JWE_PARTS parts, found ${parts.size}")
        }
        if (parts[0].isEmpty()) {
            throw JwtException("The token has no header")
        }
    }

    private companion object {
        const val SEPARATOR = '.'
        const val JWS_PARTS = 3
        const val JWE_PARTS = 5
    }
}

/**
 * Thrown by [JwtParts] for a string that is not a compact JWT or JWE.
 */
class JwtException(message: String) : IllegalArgumentException(message)
