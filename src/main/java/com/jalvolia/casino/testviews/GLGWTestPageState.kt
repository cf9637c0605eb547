/*
 * Immutable test page state that mirrors GamesReady's four lists, each empty by default, plus a
 * nullable game info modal string.
 */
package com.jalvolia.casino.testviews

import com.jalvolia.xit.gaming.casino.core.model.Game

data class GLGWTestPageState(
    val games: List<Game> = emptyList(),
    val nonDemoGames: List<Game> = emptyList(),
    val jackpotGames: List<Game> = emptyList(),
    val freeCreditGames: List<Game> = emptyList(),
    val gameInfoModal: String? = null
)
