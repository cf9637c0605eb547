package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.bottomSheetBackgroundOpacity

@Composable
fun PreviewMultiJackpotStoreProvider(
    multiJPState: MultiJackpotState = MultiJackpotState(),
    content: @Composable () -> Unit,
) {
    StoreProvider(
        localMultiJackpotStore,
        // Previews never change the state, so the reducer hands it back unchanged.
        createStore({ state, _ -> state }, initialState = multiJPState),
        content
    )
}

@Composable
fun PreviewGameViewStoreProviders(
    gameViewState: GameViewState = GameViewState(),
    multiJPState: MultiJackpotState = MultiJackpotState(),
    content: @Composable () -> Unit,
) {
    // The game data, game view and multi-jackpot stores are nested in that order, so content can
    // read all three.
    PreviewGameDataStoreProvider {
        PreviewGameViewStoreProvider(gameViewState) {
            PreviewMultiJackpotStoreProvider(multiJPState, content)
        }
    }
}

@Composable
private fun WebViewWrapper(
    returnToLobbyClicked: (Uri) -> Boolean,
    configuration: DKWebViewConfiguration,
    injectableScripts: List<InjectableScript> = emptyList(),
    customHtmlContent: String? = null,
    setWebView: (WebView) -> Unit,
) {
    val backgroundModifier = Modifier.fillMaxSize()
    // Keyed on setWebView, so the wrapper receives the same lambda until setWebView changes.
    val onWebViewCreated = remember(setWebView) {
        { webView: WebView -> setWebView(webView) }
    }
    // Keyed on returnToLobbyClicked, so the same lambda is kept across recompositions until the
    // callback changes. Its result for each request URL is returned as the intercept result.
    val onInterceptUrlRequest = remember(returnToLobbyClicked) {
        { _: WebView, request: WebResourceRequest ->
            returnToLobbyClicked(request.url)
        }
    }
    WebViewWrapper(
        configuration,
        false,
        backgroundModifier,
        null,
        onWebViewCreated,
        onInterceptUrlRequest,
        { false },
        injectableScripts = injectableScripts,
        isDebugEnabled = false,
        customHtmlContent = customHtmlContent,
    )
}

fun Modifier.blurBackground(
    isJackpotErrorModalVisible: Boolean = false
): Modifier = if (isJackpotErrorModalVisible) {
    // The same radius is used on both axes.
    val blurRadius = 50f
    this.then(
        Modifier.blur(blurRadius.dp, blurRadius.dp).background(
            bottomSheetBackgroundOpacity
        )
    )
} else this
