/*
 * Pairs a required data payload with a required meta block, both non-null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class FirebaseTokenAndRoutesResponse(
    val data: FirebaseTokenAndRoutesData,
    val meta: FirebaseTokenAndRoutesMeta
)
