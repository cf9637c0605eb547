/*
 * Formats an Int position as its decimal text, so 3 becomes "3".
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

private val CasinoLobbyPageNumber: (Int) -> CharSequence = { position: Int -> position.toString() }
