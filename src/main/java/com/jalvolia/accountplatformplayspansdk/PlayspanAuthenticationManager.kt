package com.jalvolia.accountplatformplayspansdk

/**
 * Interface for authentication-related operations needed by the Playspan SDK.
 */
interface PlayspanAuthenticationManager {
    /**
     * Log out the current user
     */
    fun logout()
}
