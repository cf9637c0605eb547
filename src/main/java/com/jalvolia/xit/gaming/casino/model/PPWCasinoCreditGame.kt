/*
 * Carries one game's free-credit amount and image; its expiration may be null.
 */
package com.jalvolia.xit.gaming.casino.model

data class PPWCasinoCreditGame(
    val guid: String,
    val freeCreditAmount: Double,
    val gameImageSource: String,
    val expirationDate: String?,
)
