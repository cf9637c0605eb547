/*
 * Shows a promotion page in a web view and prompts the user to log in when they have no identity
 * or the page navigates to a login path. A store keyed by DailyRewardsViewStore supplies the base
 * URL and receives the web view and the close actions. The page's close message, raised through
 * the injected script, reaches the message dispatcher and becomes the same WebViewClosed action
 * that the back button sends. Login state comes from the authentication view model.
 */
package com.jalvolia.casino.ui.rewards

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.model.CallbackPayload
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsActions
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsState
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState

@Composable
fun DailyRewardsView(promotionId: String) {
    val authenticationViewModel: AuthenticationViewModel = hiltViewModel()
    val appConfigModel: AppConfigViewModel = hiltViewModel()
    val appConfigState by appConfigModel.stateFlow.collectAsStateWithLifecycle()

    val authState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    // Read fresh on each recomposition; the effect below overwrites it from userIdentity, and both
    // web view callbacks read whichever value it holds.
    var isUserLoggedIn = authenticationViewModel.stateFlow.collectAsState().value.isLoggedIn
    // Lets the back press close the view only once, because the handler disables itself on its
    // first run.
    var backEnabled by remember { mutableStateOf(true) }
    val launcher = LocalAuthLauncher.current

    val dailyRewardsDispatch = rememberDispatch(DailyRewardsViewStore)
    // The base URL is selected from the store state and joined with promotionId below, so a base
    // of "base" and an id of "42" load "base/42".
    val url by rememberSelectedState(
        DailyRewardsViewStore,
        { state: DailyRewardsState -> state.url },
        rememberCoroutineScope()
    )

    // Reruns whenever userIdentity changes, and a null identity starts the login flow through the
    // auth launcher.
    LaunchedEffect(key1 = authState.userIdentity) {
        isUserLoggedIn = authState.userIdentity != null
        if (!isUserLoggedIn) {
            authenticationViewModel.onLoginClicked { _ -> // auth call back need intent for login
                launcher.invoke(APSDKEntryPoint.LOGIN, AuthExtras())
            }
        }
    }

    Column {
        // Rebuilt on every recomposition; the close handler ignores the payload contents and only
        // dispatches the close action.
        val messageDispatcher = WebMessageDispatcher().apply {
            addHandler(CLOSE_NATIVE_DAILY_REWARDS_GAME, CallbackPayload::class.java) {
                dailyRewardsDispatch(DailyRewardsActions.WebViewClosed(true))
            }
        }

        // The bridge policy lambda returns true for any input, and DOM storage is enabled for the
        // page.
        val configuration = DKWebViewConfiguration(
            url = "$url/$promotionId",
            appHost = appConfigState.appHost,
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            messageDispatcher = messageDispatcher,
            javascriptBridgePolicy = Custom { true },
            enableDomStorage = true
        )

        WebViewWrapper(
            configuration,
            isUserLoggedIn,
            Modifier.fillMaxSize(),
            null,
            { webView: WebView ->
                dailyRewardsDispatch(DailyRewardsActions.SetWebView(webView))
            },
            { webView: WebView, webResource: WebResourceRequest ->
                val path = webResource.url.path
                // Only paths containing "/login" are intercepted, so "/account/login" gives true
                // and "/rewards" gives false; the Boolean is returned to WebViewWrapper as the
                // override result.
                val overrideUrl = path?.contains("/login") == true
                if (overrideUrl) {
                    if (!isUserLoggedIn) {
                        authenticationViewModel.onLoginClicked { _ -> // auth call back need intent for login
                            launcher.invoke(APSDKEntryPoint.LOGIN, AuthExtras())
                        }
                    }
                }
                overrideUrl
            },
            { },
            injectableScripts = listOf(injectableScript)
        )
    }

    BackHandler(enabled = backEnabled) {
        // Disabled before dispatching so that later back presses do not send the close action
        // again.
        backEnabled = false
        dailyRewardsDispatch(DailyRewardsActions.WebViewClosed(true))
    }
}

/**
 * The same name is used by the dispatcher handler and by the injected script, so the page's
 * messages match the handler.
 */
const val CLOSE_NATIVE_DAILY_REWARDS_GAME = "CLOSE_NATIVE_DAILY_REWARDS_GAME"

// Routes the page's dkJsBridge calls to the native bridge as a close message
private val callbackScript =
    """(function() {{ { 
    window.dkJsBridge = {
        dkCallApp: (name, data, invocationId) => {
            var message = JSON.stringify({name: "$CLOSE_NATIVE_DAILY_REWARDS_GAME", payloadJson: JSON.stringify({message: data})});
            dkAndroidJsBridge.invokeAction(message);
        }
    }
    }; return 0; }})();""".trimMargin()

/**
 * Shared key through which rememberDispatch and rememberSelectedState reach the same store.
 */
val DailyRewardsViewStore = createStoreKey<DailyRewardsState>()

/**
 * Each dkCallApp call from the page becomes a close message whatever name it passes, with its data
 * wrapped under "message".
 */
val injectableScript = InjectableScript(callbackScript)
