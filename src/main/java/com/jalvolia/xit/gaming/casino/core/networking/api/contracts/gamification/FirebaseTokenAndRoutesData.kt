/*
 * Bundles the fbJWT token string with its FirebaseTokenAndRoutesPaths route set.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class FirebaseTokenAndRoutesData(
    val fbJWT: String,
    val paths: FirebaseTokenAndRoutesPaths,
)
