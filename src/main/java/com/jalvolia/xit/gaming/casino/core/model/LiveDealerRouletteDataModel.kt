/*
 * Holds a live roulette table's recent results as strings, in list order.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class LiveDealerRouletteDataModel(
    val lastResults: List<String>
)
