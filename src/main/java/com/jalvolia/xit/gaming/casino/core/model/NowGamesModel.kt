/*
 * Bundles a Game with its display name, state provider, and flags for whether it is new and in
 * progress.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.nowgames.domain.GameStateProvider

data class NowGamesModel(
    val game: Game,
    val displayName: String,
    val gameStateProvider: GameStateProvider,
    val isNew: Boolean,
    val isGameInProgress: Boolean
)
