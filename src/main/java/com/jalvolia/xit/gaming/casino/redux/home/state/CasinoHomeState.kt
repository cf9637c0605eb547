/*
 * Holds two home-screen flags, both false by default, which casinoHomeReducer replaces via copy.
 */
package com.jalvolia.xit.gaming.casino.redux.home.state

data class CasinoHomeState(
    val isLobbyReload: Boolean = false,
    val shouldLogHomePageShown: Boolean = false,
)
