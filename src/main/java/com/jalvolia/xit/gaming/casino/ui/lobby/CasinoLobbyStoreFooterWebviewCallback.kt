package com.jalvolia.xit.gaming.casino.ui.lobby

import android.webkit.WebView
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions

/**
 * A callback function to store the footer WebView instance in the redux store.
 *
 * @property lobbyDispatch The dispatch function used to forward the WebView to the store.
 */
class CasinoLobbyStoreFooterWebviewCallback(
    private val lobbyDispatch: Function1<Action, Unit>
) : Function1<WebView, Unit> {

    /**
     * Passes the footer [webview] instance to the redux store via a state update action.
     *
     * @param webview The [WebView] instance containing the footer content.
     */
    override fun invoke(webview: WebView) {
        // Every call dispatches a new StoreFooterWebview action, so passing the same WebView twice
        // dispatches twice; nothing here filters duplicates.
        lobbyDispatch(CasinoLobbyActions.StoreFooterWebview(webview))
    }

}
