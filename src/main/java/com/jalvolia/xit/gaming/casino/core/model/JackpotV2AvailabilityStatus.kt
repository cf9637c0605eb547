package com.jalvolia.xit.gaming.casino.core.model

/**
 * Unlike JackpotV2OptStatus, has no in-progress states and adds JackpotWin.
 */
enum class JackpotV2AvailabilityStatus {
    OptedIn, // The player is currently opted into this jackpot
    Available,
    Unavailable,
    JackpotWin,
}
