/*
 * Holds the credit games and background image for the restricted casino credits card, both
 * defaulting to empty.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame

data class RestrictedCasinoCreditsCardState(
    val games: List<PPWCasinoCreditGame> = listOf(),
    val backgroundImageSource: String = ""
)
