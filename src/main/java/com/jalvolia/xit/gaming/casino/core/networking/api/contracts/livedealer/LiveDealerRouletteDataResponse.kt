/*
 * Holds a live roulette table's recent results as a nullable list of strings.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer

data class LiveDealerRouletteDataResponse(
    val lastResults: List<String>?
)
