/*
 * Shows GameViewContent for previews with every GameViewLocalState callback set to a no-op object.
 * It also passes two new SnackbarHostState instances.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarHostState

@Composable
internal fun GameViewContentPreview() {
    GameViewContent(
        GameViewLocalState(
            GameViewNoOpLaunched,
            GameViewNoOpCloseButtonClicked,
            GameViewNoOpUriFilter,
            GameViewNoOpJackpot,
            GameViewNoOpWebView,
            GameViewNoOpNavigation,
        ),
        SnackbarHostState(),
        SnackbarHostState(),
    )
}
