/*
 * Supplies TabsStyle values for primary tabs: a 49dp height, 10f text padding, theme colours and a
 * PrimaryTabsIndicator with 8dp padding. Only the divider is configurable, through the constructor
 * flag. Every value comes from a getter, so the lambdas are rebuilt on each read.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.dkColors

class PrimaryTabStyle(private val showDivider: Boolean = true) : TabsStyle {
    override val hasDivider: Boolean
        get() = showDivider
    override val tabHeight: Dp
        get() = 49.dp

    /**
     * The colour is looked up in dkColors only when the returned lambda is invoked inside
     * composition.
     */
    override val inactiveTextColor: @Composable () -> Color
        get() = {
            dkColors.text.inactiveDefault
        }

    override val activeTextColor: @Composable () -> Color
        get() = {
            dkColors.text.activeDefault
        }

    override val horizontalTextPadding: Float
        get() = 10f

    override val edgePadding: Dp
        get() = 14.dp

    override val indicator: @Composable (List<TabPosition>, Int, List<Dp>) -> Unit
        get() = indicator@{ tabPositions, index, tabTextWidths ->
            if (tabPositions.isEmpty() || tabTextWidths.isEmpty()) return@indicator
            // Empty tab positions or text widths return before this call, so an empty tab row
            // draws no indicator. The padding passed in is this style's own 8dp.
            PrimaryTabsIndicator(
                tabPositions = tabPositions,
                selectedTabIndex = index,
                tabWidths = tabTextWidths,
                indicatorPadding = indicatorPadding,
            )
        }

    override val indicatorPadding: Dp
        get() = 8.dp
}
