/*
 * Holds the immutable search screen state; with every default, it is an empty, collapsed search
 * whose loading has not started.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.xit.gaming.casino.core.model.Game

data class CasinoGameSearchState(
    val suggestedGames: List<Game> = listOf(),
    val searchResults: List<Game> = listOf(),
    val searchText: String = "",
    val isNoResultsBannerVisible: Boolean = false,
    val loadingState: LoadingState = LoadingState.NotStarted,
    val isExpanded: Boolean = false
)
