/*
 * Defines a composable that shows the fixed text "Hello", centered within its bounds.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign

internal val ppwCardHelloContent: @Composable () -> Unit = {
    Text(
        text = "Hello",
        textAlign = TextAlign.Center,
    )
}
