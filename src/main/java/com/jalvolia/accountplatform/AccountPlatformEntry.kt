package com.jalvolia.accountplatform

import java.io.Serializable

/**
 * Indicates the source of a request to launch the account platform.
 */
enum class AccountPlatformEntry : Serializable {
    /**
     * Sent as a Serializable Intent extra; the session reads it under the key "ApEntry".
     */
    LOGIN, REGISTRATION, ATTESTATION;
    companion object {
        const val serialVersionUID = 1L
    }
}
