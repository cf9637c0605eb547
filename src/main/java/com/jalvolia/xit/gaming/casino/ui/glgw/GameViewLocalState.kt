package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

/**
 * Callbacks and flags used by the game view.
 *
 * @property onLaunched Callback when the game has been launched
 * @property onCloseButtonClicked Callback when the close button has been clicked
 * @property onReturnToLobby Callback when the ReturnToLobby has been clicked.
 * @property setWebView Callback that receives the game's [WebView]
 */
data class GameViewLocalState(
    val onLaunched: () -> Unit,
    val onCloseButtonClicked: () -> Unit,
    val onReturnToLobby: (Uri) -> Boolean,
    val onInGameDepositButtonClicked: (Game, JalvoLiaJackpot?) -> Unit,
    val setWebView: (WebView) -> Unit,
    val initiatePokerCorrectiveActions: (
        casinoProductIds: List<String>,
        correctiveActionClientUrl: String,
        lifecycleOwner: ComponentActivity
    ) -> Unit,
    val isMultiJackpotEnabled: Boolean = false
)
