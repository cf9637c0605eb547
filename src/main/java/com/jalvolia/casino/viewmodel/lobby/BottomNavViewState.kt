/*
 * Holds bottom navigation tab visibility; both tabs are hidden by default.
 */
package com.jalvolia.casino.viewmodel.lobby

data class BottomNavViewState(
    val showLeaderboardsTab: Boolean = false,
    val showJackpotsTab: Boolean = false
)
