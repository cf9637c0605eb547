/*
 * Supplies an FdlpTheme whose logo top padding comes from the constructor, zero by default, and
 * whose primary button uses the app's button object colour.
 */
package com.jalvolia.casino.ui.screens.firstlaunch

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.fdlp.config.FdlpTheme
import com.jalvolia.app.theme.dkColors

class DefaultTheme(private val topPadding: Dp = 0.dp) : FdlpTheme {
    override val logoTopPadding: Dp
        get() = topPadding

    @Composable
    override fun getPrimaryButtonColor(): Color {
        return dkColors.objects.button
    }
}
