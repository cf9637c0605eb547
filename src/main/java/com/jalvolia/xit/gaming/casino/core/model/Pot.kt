/*
 * Holds one jackpot pot's current, changeable amount, its name and its must-hit limits.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class Pot(
    val potId: String,
    var amount: Double?,
    val name: String,
    val mustHitByAmount: Double?,
    val mustHitByTime: Long?,
)
