/*
 * Shows a casino game in a web view and reports its lifecycle to a GameSettingsProvider. The
 * public WebGamesView reads the login state, compares a saved URL with the current one, and
 * reports a launch whenever the URL changes. The private overload gets a configuration and any
 * stored web view from the provider, and passes callbacks back to it. A script added to every page
 * lets game pages send named messages to the app.
 */
package com.jalvolia.xit.gaming.casino.core.ui.game

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.xit.gaming.casino.core.ui.game.viewmodel.GameSettingsProvider
import com.jalvolia.xit.gaming.casino.core.util.OnLifecycleEvent

/**
 * Defines window.dkJsBridge.dkCallApp, which turns data into JSON, wraps it with the name in a
 * second JSON object, and passes that string to dkAndroidJsBridge.invokeAction.
 */
private val callbackScript = """
    (function() {{ { 
        window.dkJsBridge = {
            dkCallApp: (name, data, invocationId) => {
                var message = JSON.stringify({
                    name: name,
                    payloadJson: JSON.stringify(data)
                });
                dkAndroidJsBridge.invokeAction(message);
            }
        }
        }; return 0; }})();
""".trimIndent()

val injectableScript: InjectableScript = InjectableScript(callbackScript)

@Composable
private fun AttachLifecycleEvents(gameSettingsProvider: GameSettingsProvider) {
    // The provider hears only ON_START and ON_STOP, so it learns when the game becomes visible or
    // hidden; all other events do nothing.
    OnLifecycleEvent { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_START -> gameSettingsProvider.gameStarted()
            Lifecycle.Event.ON_STOP -> gameSettingsProvider.gameStopped()
            else -> {}
        }
    }
}

@Composable
fun WebGamesView(
    modifier: Modifier = Modifier,
    gameLaunchURL: String,
    gameSettingsProvider: GameSettingsProvider
) {
    // collectAsState recomposes this view whenever the login flow emits, and the new value goes on
    // to WebViewWrapper.
    val isUserLoggedIn = gameSettingsProvider.isUserLoggedInFlow().collectAsState().value
    // The saved URL lasts across recompositions and saved-state restore, so urlChanged is true
    // only on the pass where the URL changes: saved "a" and new "b" give true, then url becomes
    // "b" and the next pass gives false.
    var url by rememberSaveable { mutableStateOf(gameLaunchURL) }
    val urlChanged = url != gameLaunchURL
    url = gameLaunchURL

    AttachLifecycleEvents(gameSettingsProvider = gameSettingsProvider)

    // Keyed on the URL, so gameLaunched runs on first composition and again on each new URL.
    LaunchedEffect(gameLaunchURL) {
        gameSettingsProvider.gameLaunched()
    }

    Box(
        modifier = modifier
    ) {
        // Separate branches put the web view in a different composition group when the URL changes
        if (urlChanged) {
            WebGamesView(
                isUserLoggedIn,
                gameLaunchURL,
                gameSettingsProvider
            )
        } else {
            WebGamesView(
                isUserLoggedIn,
                gameLaunchURL,
                gameSettingsProvider
            )
        }
    }
}

@Composable
private fun WebGamesView(
    isUserLoggedIn: Boolean,
    gameLaunchURL: String,
    gameSettingsProvider: GameSettingsProvider
) {
    val injectableWebViewConfig = gameSettingsProvider.getWebViewConfiguration(gameLaunchURL)
    // This view is passed back as storedWebView, and setWebView gives the wrapper's own view to
    // the provider through storeWebView.
    val webView = gameSettingsProvider.webView

    // The URL-override callback returns false for every request, and load results go to the
    // provider through onWebViewLoad.
    WebViewWrapper(
        configuration = injectableWebViewConfig,
        isUserLoggedIn = isUserLoggedIn,
        handler = null,
        setWebView = { webView -> gameSettingsProvider.storeWebView(webView) },
        shouldOverrideUrlLoading = { _, _ -> false },
        onWebViewLoad = { hasLoaded -> gameSettingsProvider.onWebViewLoad(hasLoaded) },
        injectableScripts = listOf(injectableScript),
        storedWebView = webView,
    )
}
