/*
 * Converts a reported pixel width to Dp with the given density and stores it in this tab's slot in
 * the shared list.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class ScrollableTabWidthCallback(
    private val tabWidths: SnapshotStateList<Dp>,
    private val index: Int,
    private val density: Density
) : (Int) -> Unit {
    override fun invoke(width: Int) {
        // A report for an index past the end of the list is ignored instead of throwing.
        if (tabWidths.isNotEmpty() && index < tabWidths.size) {
            tabWidths[index] = density.run { width.toDp() }
        }
    }
}
