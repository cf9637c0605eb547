/*
 * Jackpot response reusing the gamification meta type; data and meta are both nullable.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesMeta

data class GetJackpotsResponse(
    val data: JackpotsData?,
    val meta: FirebaseTokenAndRoutesMeta?
)
