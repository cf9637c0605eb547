package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import o0.h6_2

@Composable
internal fun GameViewPreviewContent() {
    // Argument order must match GameViewLocalState's parameters; swapping the two unit actions
    // would still compile.
    GameViewContent(
        GameViewLocalState(
            GameViewNoOpAction1,
            GameViewNoOpAction2,
            GameViewPreviewUriFilter,
            GameViewPreviewJackpot,
            GameViewPreviewWebView,
            GameViewPreviewNavigation,
        ),
        h6_2(),
        h6_2(),
    )
}
