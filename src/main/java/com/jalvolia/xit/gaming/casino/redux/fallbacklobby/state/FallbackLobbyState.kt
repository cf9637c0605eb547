/*
 * Holds the fallback lobby's loading flag, menu id, game list and error; starts out loading.
 */
package com.jalvolia.xit.gaming.casino.redux.fallbacklobby.state

import com.jalvolia.xit.gaming.casino.core.model.Game

data class FallbackLobbyState(
    val isLoading: Boolean = true,
    val fallbackLobbyMenuId: String = "",
    val fallbackLobbyGames: List<Game>? = emptyList(),
    val fallbackError: String? = ""
)
