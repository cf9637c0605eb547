/*
 * Holds tokens from authentication, where only jwe is required and the rest default to null. EMPTY
 * is one shared instance.
 */
package com.jalvolia.accountplatform.account.model

data class AuthToken(
    val jwe: String,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val expiresAt: Long? = null
) {
    companion object {
        val EMPTY = AuthToken(jwe = "")
    }
}
