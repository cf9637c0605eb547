/*
 * Groups six non-null strings named for jackpot and match features; instances compare equal when
 * every field matches.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class FirebaseTokenAndRoutesPaths(
    val jackpotStatus: String,
    val potProgressive: String,
    val jackpotTc: String,
    val jackpotWinDetails: String,
    val multiGameMatches: String,
    val multiJurisdictionWinDetails: String
)
