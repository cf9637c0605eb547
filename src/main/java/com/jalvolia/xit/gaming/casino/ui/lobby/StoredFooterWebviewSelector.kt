/*
 * Reads the footer WebView held in the casino lobby state, giving null when the state holds none.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import android.webkit.WebView
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

object StoredFooterWebviewSelector : Function1<CasinoLobbyState, WebView?> {
    override fun invoke(state: CasinoLobbyState) = state.footerWebview
}
