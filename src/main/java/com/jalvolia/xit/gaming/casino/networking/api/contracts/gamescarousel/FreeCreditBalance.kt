/*
 * Holds a single free credit amount as a Float.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel

data class FreeCreditBalance(
    val amount: Float
)
