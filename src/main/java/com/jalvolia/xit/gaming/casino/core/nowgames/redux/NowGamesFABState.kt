/*
 * Holds the FAB UI state; showFAB and lastPlayedGame default from games, so empty games gives
 * false and null.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel

data class NowGamesFABState(
    val menuOpen: Boolean,
    val games: List<NowGamesModel>,
    val showFAB: Boolean = games.isNotEmpty(),
    val lastPlayedGame: NowGamesModel? = games.firstOrNull(),
    val fabWidth: Int = 0,
    val fabAnimationState: NowGamesFABAnimationState = NowGamesFABAnimationState.Default
)
