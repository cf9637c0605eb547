/*
 * A credit amount paired with the date it expires.
 */
package com.jalvolia.xit.gaming.casino.model

import java.util.Date

data class CasinoCredits(
    val amount: Double,
    val expirationDate: Date
)
