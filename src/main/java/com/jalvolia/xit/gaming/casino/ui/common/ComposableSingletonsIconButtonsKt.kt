/*
 * Holds two fixed button contents: an "i" text tag drawn in Grey900 with tagTextStyle, and a
 * filled close icon.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.Grey900
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope

object ComposableSingletonsIconButtonsKt {
    /**
     * Both lambdas need a RowScope receiver, so they run only in that scope.
     */
    @JvmField
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            "i",
            color = Grey900,
            style = tagTextStyle,
        )
    }

    /**
     * "Close Button" is the icon's content description, which accessibility services read aloud;
     * it is not drawn on screen.
     */
    @JvmField
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.Close,
            "Close Button"
        )
    }

}
