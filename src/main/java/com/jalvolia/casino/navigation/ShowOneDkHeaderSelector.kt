package com.jalvolia.casino.navigation

import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardState

/**
 * Extracts the OneDK header visibility flag from leaderboard state.
 */
private object ShowOneDkHeaderSelector : (LeaderboardState) -> Boolean {
    override fun invoke(leaderboardState: LeaderboardState): Boolean {
        return leaderboardState.showOneDKHeader
    }
}
