package com.jalvolia.marketingplatformsdk.referafriend.presentation.event

/**
 * Adding a constant breaks every exhaustive when over this enum.
 */
internal enum class ReferAFriendEffect {

    /**
     * Signals that authentication is required.
     */
    RequiresAuth,

    /**
     * Signals that the user cancelled authentication.
     */
    UserCancelledAuth
}
