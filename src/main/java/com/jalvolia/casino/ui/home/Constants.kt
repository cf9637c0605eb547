/*
 * Holds the page name passed to frame-rate tracking on the home screen.
 */
package com.jalvolia.casino.ui.home

internal object Constants {
    const val PAGE_NAME = "CasinoLobbyPage"
}
