package com.jalvolia.xit.gaming.casino.core.model

/**
 * Represents the opt in/out status of a progressive jackpot.
 * OptedIn means the user is currently opt-in to this jackpot.
 * OptedOut means the user is currently opt-out from this jackpot.
 * OptingIn means the player is in the process of opting-in to a Jackpot, but a decision has not been made.
 * OptingOut means the player is in the process of opting-out of a Jackpot, but a decision has not been made.
 */
enum class JackpotV2OptStatus {
    OptedIn,
    OptedOut,
    /**
     * The in-progress states follow the settled ones; inserting constants earlier shifts later
     * ordinals.
     */
    OptingIn,
    OptingOut,
}
