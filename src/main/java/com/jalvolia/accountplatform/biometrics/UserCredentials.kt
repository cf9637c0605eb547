/*
 * Serializable username and password pair, with a fixed serialVersionUID for stable serialization.
 */
package com.jalvolia.accountplatform.biometrics

import java.io.Serializable

data class UserCredentials(
    val username: String,
    val password: String
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1L
    }
}
