/*
 * Immutable card state whose text and image fields default to blank, except the title, which has
 * fixed text.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

data class GlobalCasinoCreditsCardState(
    val iconImageSource: String = "",
    val backgroundImageSource: String = "",
    val displayTitle: String = "Global Casino Credit",
    val soonToExpireDate: String = "",
    val soonToExpireAmountString: String = "",
    val displayAmountString: String = "",
)
