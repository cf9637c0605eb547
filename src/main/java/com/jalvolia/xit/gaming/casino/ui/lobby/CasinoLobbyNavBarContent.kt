/*
 * Returns a composable lambda that draws CasinoLobbyNavBar; its search click calls
 * setSearchButtonExpanded(true) through ExpandSearchButton.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel

/**
 * The click lambda is remembered per setSearchButtonExpanded, so it is rebuilt only when that
 * callback changes.
 */
internal fun CasinoLobbyNavBarContent(
    setSearchButtonExpanded: (Boolean) -> Unit,
    pages: List<CasinoPageModel>,
    onPageSelected: (Int) -> Unit,
    selectedPage: Int,
): @Composable () -> Unit = {
    val onSearchClick = remember(setSearchButtonExpanded) { ExpandSearchButton(setSearchButtonExpanded) }
    CasinoLobbyNavBar(onSearchClick, pages, onPageSelected, selectedPage)
}
