/*
 * Records device form, orientation and grid and list column counts.
 */
package com.jalvolia.xit.gaming.casino.ui.games

data class GamesContainerConfigData(
    val isTablet: Boolean,
    val isLandscape: Boolean,
    val numGridColumns: Int,
    val numListColumns: Int,
)
