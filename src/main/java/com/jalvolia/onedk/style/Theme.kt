/*
 * Picks a primary color from the app name at construction: Orange400 for DFS and Yellow700 for
 * GNOG. For SB it is Green400 in dark mode and Green700 otherwise, and any other name keeps
 * Green400.
 */
package com.jalvolia.onedk.style

import androidx.compose.ui.graphics.Color
import com.jalvolia.onedk.channelswitcher.AppName

class Theme(appName: AppName, isDarkMode: Boolean) {
    var primaryColor: Color = Green400
    private val _appName: AppName = appName
    private val _isDarkMode: Boolean = isDarkMode

    init {
        if (appName == AppName.DFS) {
            primaryColor = Orange400
        } else if (appName == AppName.GNOG) {
            primaryColor = Yellow700
        } else if (appName == AppName.SB) {
            primaryColor = if (isDarkMode) Green400 else Green700
        }
    }
}
