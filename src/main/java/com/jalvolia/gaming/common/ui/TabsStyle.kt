/*
 * Groups what a tab row reads for spacing, height, divider and text colors; the colors are
 * composable lambdas, resolved during composition.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.TabPosition

interface TabsStyle {

    val edgePadding: Dp

    val tabHeight: Dp

    val indicatorPadding: Dp

    val horizontalTextPadding: Float

    val hasDivider: Boolean

    val activeTextColor: @Composable () -> Color

    val inactiveTextColor: @Composable () -> Color

    /**
     * Draws the indicator from all tab positions, the selected index and a list of per-tab Dp
     * values.
     */
    val indicator: @Composable (currentTabPosition: List<TabPosition>, selectedTabIndex: Int, positionModifiers: List<Dp>) -> Unit
}
