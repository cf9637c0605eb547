/*
 * Same shape as TabPositionCallback: it holds a tab position and accepts layout coordinates
 * without changing state.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.material3.TabPosition
import androidx.compose.ui.layout.LayoutCoordinates

class TabPositionCallback2(private val currentTabPosition: TabPosition) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
    }
}
