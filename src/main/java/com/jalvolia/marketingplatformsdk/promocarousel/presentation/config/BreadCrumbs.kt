/*
 * Holds the settings for a breadcrumb indicator: whether it shows, its enabled and disabled
 * colors, and a crumb limit that defaults to 5. Inside a composition, calculateSelectedCrumb uses
 * that limit to pick which crumb to highlight for an item index, folding a long item list onto the
 * fixed number of crumbs.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvolia.marketingplatformsdk.core.extension.isOdd
import androidx.compose.ui.graphics.Color

data class BreadCrumbs(
    val visible: Boolean = true,
    val enabledColor: Color = Color.Unspecified,
    val disabledColor: Color = Color.Unspecified.copy(alpha = 0.4f),
    val maximumCrumbs: Int = DEFAULT_MAX_BREADCRUMBS,
) {
    companion object {
        const val DEFAULT_MAX_BREADCRUMBS = 5
    }

    /**
     * Maps an item index to the crumb that should be highlighted when there are
     * more items than crumbs; otherwise the index is returned unchanged.
     */
    @Composable
    internal fun calculateSelectedCrumb(itemCount: Int, index: Int): Int {
        val crumbCount = maximumCrumbs
        // With fewer items than crumbs, each item has its own crumb, so the index needs no
        // mapping.
        if (itemCount < crumbCount) {
            return index
        }
        // This is the number of crumbs in each half: 5 crumbs gives 3 and 4 crumbs gives 2.
        // remember recomputes it only when maximumCrumbs changes.
        val sideCrumbCount = remember(crumbCount) { if (crumbCount.isOdd()) crumbCount / 2 + 1 else crumbCount / 2 }
        val crumbMap = mutableMapOf<Int, Int>()
        (0 until itemCount).forEach {
            val iterationPosition = it
            // For example, with 5 crumbs and 8 items, items 0 and 1 keep crumbs 0 and 1. Items 2
            // to 5 share middle crumb 2, and items 6 and 7 map to crumbs 3 and 4.
            when {
                iterationPosition < sideCrumbCount - 1 -> crumbMap[it] = iterationPosition
                iterationPosition >= itemCount - (sideCrumbCount - 1) && crumbCount.isOdd() -> crumbMap[it] = crumbCount - (itemCount - it)
                iterationPosition >= itemCount - sideCrumbCount -> crumbMap[it] = crumbCount - (itemCount - it)
                else -> crumbMap[it] = sideCrumbCount - 1
            }
        }
        // An index outside 0 until itemCount falls back to crumb 0.
        return crumbMap[index] ?: 0
    }
}
