/*
 * Holds two composable lambdas in mutable properties. One draws the secondary tab indicator using
 * the shared indicator padding, and the other is empty.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$TabsKt` {
    // Draws the indicator only once both tab positions and tab widths are known
    var lambda_1: @Composable (List<TabPosition>, Int, List<Dp>) -> Unit =
        { tabPositions, selectedTabIndex, tabWidths ->
            if (tabPositions.isNotEmpty() && tabWidths.isNotEmpty()) {
                SecondaryTabsIndicator(
                    tabPositions,
                    selectedTabIndex,
                    tabWidths,
                    SecondaryTabStyle.indicatorPadding,
                )
            }
        }

    /**
     * Renders nothing. Both properties are vars, so any code in the module can replace either
     * lambda.
     */
    var lambda_2: @Composable () -> Unit = {}
}
