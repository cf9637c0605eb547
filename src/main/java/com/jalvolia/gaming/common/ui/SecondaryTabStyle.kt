/*
 * Defines one shared TabsStyle for secondary tabs: 60dp tabs, no divider, tab-specific theme
 * colours and a SecondaryTabsIndicator with 12dp padding. Unlike the primary style, most values
 * are stored once in the object rather than computed by getters.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.dkColors

object SecondaryTabStyle : TabsStyle {
    override val hasDivider = false
    override val tabHeight: Dp = 60.dp

    override val inactiveTextColor: @Composable () -> Color
        get() = { dkColors.text.tabInactive }

    override val activeTextColor: @Composable () -> Color
        get() = { dkColors.text.tabActive }

    override val horizontalTextPadding = 14f
    override val edgePadding: Dp = 14.dp
    override val indicator:
                @Composable
                (tabPositions: List<TabPosition>, currentTabIndex: Int, tabTextWidths: List<Dp>) -> Unit =
        indicator@{ tabPositions, index, tabTextWidths ->
            if (tabPositions.isEmpty() || tabTextWidths.isEmpty()) return@indicator
            // An empty list of positions or widths skips drawing, and the index is forwarded
            // unchanged as the selected tab.
            SecondaryTabsIndicator(
                tabPositions = tabPositions,
                selectedTabIndex = index,
                tabWidths = tabTextWidths,
                indicatorPadding = indicatorPadding,
            )
        }

    /**
     * This is declared after indicator, but the lambda reads it only when invoked, and by then
     * object initialisation has set it to 12dp.
     */
    override val indicatorPadding: Dp = 12.dp
}
