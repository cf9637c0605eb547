/*
 * Immutable state of one jackpot cell; every field defaults to null or false.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

data class JackpotCellState (
    val jackpotId: String? = null,
    val currentGameId: String? = null,
    val isExpanded: Boolean = false,
    val error: Error? = null
    )
