/*
 * Builds a lazy-list footer item: each invoke passes the constructor's URL, login flag and link
 * callbacks to CasinoLobbyFooter, together with a callback that dispatches the footer WebView to
 * the lobby store.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvolia.redux.Action

class CasinoLobbyFooterContent(
    private val footerUrl: String,
    private val isLoggedIn: Boolean,
    private val deeplinkCallback: (String) -> Unit,
    private val mailToCallback: (String) -> Unit,
    private val lobbyDispatch: (Action) -> Unit,
) {
    /**
     * Renders the lobby footer, storing its WebView through [lobbyDispatch].
     *
     * @param item The [LazyItemScope] of the lazy list item.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // Keyed on lobbyDispatch, so recompositions reuse one callback instance, and a new one is
        // made only when a different dispatch function is passed in.
        val callback = remember<Function1<WebView, Unit>>(lobbyDispatch) {
            CasinoLobbyStoreFooterWebviewCallback(lobbyDispatch)
        }
        CasinoLobbyFooter(
            footerUrl,
            isLoggedIn,
            deeplinkCallback,
            mailToCallback,
            null,
            callback,
        )
    }

}
