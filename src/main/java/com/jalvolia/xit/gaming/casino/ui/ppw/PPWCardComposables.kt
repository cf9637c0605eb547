package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.runtime.Composable
import o0.b
import o2.h_2

/**
 * Literal text, not a string resource, so it is never localized.
 */
internal val ppwCardHelloContent: @Composable () -> Unit = {
    b(
        text = "Hello",
        textAlign = h_2(3),
    )
}
