package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.z
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import c1.Modifier
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.bottomSheetBackgroundOpacity
import y.u1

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
    val backgroundModifier = u1.h(Modifier)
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
        z.h(
            androidx.compose.ui.graphics.a.a(
                Modifier,
                e1.a(blurRadius, blurRadius, 0, h1.l0.a, true)
            ),
            bottomSheetBackgroundOpacity
        )
    )
} else this
