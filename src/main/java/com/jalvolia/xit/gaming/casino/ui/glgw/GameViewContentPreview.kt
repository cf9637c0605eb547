package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import o0.h6_2

@Composable
internal fun GameViewContentPreview() {
    // Same wiring as GameViewPreviewContent, but with the NoOp objects; argument order must match
    // GameViewLocalState.
    GameViewContent(
        GameViewLocalState(
            GameViewNoOpAction1,
            GameViewNoOpAction2,
            GameViewNoOpUriFilter,
            GameViewNoOpJackpot,
            GameViewNoOpWebView,
            GameViewNoOpNavigation,
        ),
        h6_2(),
        h6_2(),
    )
}
