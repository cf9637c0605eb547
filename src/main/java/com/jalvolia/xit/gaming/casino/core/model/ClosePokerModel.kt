/*
 * Pairs a close reason with a link; both default, so ClosePokerModel() is valid.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class ClosePokerModel(
    val reason: ClosePokerReason = ClosePokerReason.DEFAULT,
    val link: String = ""
)
