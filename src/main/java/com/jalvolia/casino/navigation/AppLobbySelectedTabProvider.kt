package com.jalvolia.casino.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Provides the selected tab state for [AppLobby].
 */
private object AppLobbySelectedTabProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf(CasinoBottomNavItems.Home.navRoute)
}
