/*
 * Shows a leaderboard web page in a Compose screen and connects it to a redux-style store, the
 * authentication and app-config view models, and app navigation. The page's URL, web view and back
 * state are read from the store, and the web view pushes itself and its back state into the store
 * through dispatched actions. Page links are intercepted in shouldOverrideUrlLoading and turned
 * into login flows, dialer intents, deeplinks or in-app navigation. Login and dialer intents go
 * through one activity-result launcher, whose callback hands any returned result to the
 * authentication view model. System back steps through web history only while the store says the
 * page can go back.
 */
package com.jalvolia.casino.ui.leaderboard

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.casino.model.LeaderboardCallbackPayload
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardActions
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardState
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.ui.game.injectableScript
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState

/**
 * Store key for leaderboard state; rememberDispatch and rememberSelectedState below both resolve
 * the store through it.
 */
val LocalLeaderboardStore = createStoreKey<LeaderboardState>()

/**
 * Message names registered on the web message dispatcher; both handlers ignore the payload and
 * navigate to the casino home page.
 */
const val PROMOTION_OPTED_IN = "PROMOTION_OPTED_IN"
const val BUTTON_REDIRECT = "BUTTON_REDIRECT"

@Composable
fun LeaderboardView(
    navigateBack: () -> Unit
) {
    val context = LocalContext.current

    val authenticationViewModel : AuthenticationViewModel = hiltViewModel()
    val authState by authenticationViewModel.stateFlow.collectAsState()

    val appConfigViewModel : AppConfigViewModel = hiltViewModel()
    val appconfigState by appConfigViewModel.stateFlow.collectAsState()

    val navigationViewModel: NavigationViewModel = hiltViewModel()

    // Saved with rememberSaveable so the flag survives recreation; the LaunchedEffect below is its
    // only writer and WebViewWrapper reads it.
    var isUserLoggedIn by rememberSaveable { mutableStateOf(false) }

    // Receives the result of every intent sent through launchIntent. Without result data it
    // returns early; otherwise it logs a WebLoadFailure extra if present and always forwards the
    // AP_RESULT extra, which is null when missing or not an APResult.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { activityResult ->
            val data = activityResult.data ?: return@rememberLauncherForActivityResult
            val failure = data.extras?.getSerializable("WebLoadFailure") as APFailure?
            if (failure != null) {
                DkLog.e("LeaderboardView", failure.error ?: "")
            }
            authenticationViewModel.onAPResultReceived(
                result = data.extras?.getSerializable("AP_RESULT") as? APResult
            )
        }

    // Wraps any intent in an immutable PendingIntent with request code 1 so it can go through the
    // IntentSender launcher; FLAG_UPDATE_CURRENT makes a later call with the same request code
    // reuse the existing PendingIntent and replace its extras.
    fun launchIntent(
        context: Context,
        launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        intent: Intent
    ) {
        val pendingIntent = PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
    }

    val leaderboardDispatch = rememberDispatch(LocalLeaderboardStore)
    val coroutineScope = rememberCoroutineScope()

    // Each selector maps store state to one value and triggers recomposition when that value
    // changes; webView and backEnabled drive onWebViewLoad and the BackHandler.
    val url by rememberSelectedState(LocalLeaderboardStore, { state -> state.url }, coroutineScope)
    val webView by rememberSelectedState(LocalLeaderboardStore, { state -> state.webView }, coroutineScope)
    val backEnabled by rememberSelectedState(LocalLeaderboardStore, { state -> state.canGoBack }, coroutineScope)

    val userIdentity = authState.userIdentity
    // Keyed on userIdentity, so the flag is recomputed only when the identity changes, not on
    // every authState update.
    LaunchedEffect(userIdentity) {
        isUserLoggedIn = authState.userIdentity != null
    }

    Column {
        val appHost = appconfigState.appHost
        // Created anew on each recomposition of the Column, so both handlers are registered again
        // every time.
        val dispatcher = WebMessageDispatcher()
        dispatcher.addHandler(PROMOTION_OPTED_IN, LeaderboardCallbackPayload::class.java) {
            navigationViewModel.navigate(
                CasinoScreen.HomePage.route
            )
        }
        dispatcher.addHandler(BUTTON_REDIRECT, LeaderboardCallbackPayload::class.java) {
            navigationViewModel.navigate(
                CasinoScreen.HomePage.route
            )
        }
        // The bridge policy lambda returns true unconditionally, and DOM storage is turned on for
        // the page.
        val dkWebViewConfig = DKWebViewConfiguration(
            url = url,
            appHost = appHost,
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            messageDispatcher = dispatcher,
            javascriptBridgePolicy = Custom {
            true
        },
            cookieSyncBehavior = WebCookieManagerSync(),
            enableDomStorage = true,
        )

        // setWebView stores the view in the leaderboard store; until it arrives, webView is null
        // and neither onWebViewLoad nor back navigation can act.
        WebViewWrapper(
            dkWebViewConfig,
            isUserLoggedIn,
            Modifier.fillMaxSize(),
            null,
            injectableScripts = listOf(injectableScript),
            setWebView = { view ->
                leaderboardDispatch(LeaderboardActions.SetWebView(view))
            },
            shouldOverrideUrlLoading = { view, webResourceRequest ->
                when {
                    // Checked first, so any URL whose path contains "/login" is intercepted on any
                    // host. It starts login only when logged out; when logged in, the request is
                    // still consumed and nothing loads.
                    webResourceRequest.url.path?.contains("/login") == true -> {
                        if (!isUserLoggedIn) {
                            authenticationViewModel.onLoginClicked { intent ->
                                launchIntent(context, launcher, intent)
                            }
                        }
                        return@WebViewWrapper true
                    }
                    // tel: links open the dialer through the same launcher, so its result also
                    // reaches the launcher callback.
                    webResourceRequest.url.scheme == "tel" -> {
                        val intent = Intent(Intent.ACTION_VIEW, webResourceRequest.url)
                        launchIntent(context, launcher, intent)
                        return@WebViewWrapper true
                    }
                    ((webResourceRequest.url.host?.startsWith("myaccount.") == true) && webResourceRequest.url.path == "/responsible-gaming")
                                || (webResourceRequest.url.host?.startsWith("rg.") == true)
                                || (webResourceRequest.url.host == "gamingcontrolboard.pa.gov") -> {
                            // The deeplink intent carries only the URL as data, with no action
                            // set.
                            val intent = Intent().apply {
                                data = Uri.parse(webResourceRequest.url.toString())
                            }
                    navigationViewModel.handleDeeplink(intent)
                    return@WebViewWrapper true
                }
                // A bare root path such as "/" leads to the application lobby, while "/?tab=x" is
                // consumed without navigating anywhere.
                webResourceRequest.url.path == "/" -> {
                    if (webResourceRequest.url.query.isNullOrEmpty()) {
                        navigationViewModel.navigate(
                            MobileBaseScreen.ApplicationLobby.route
                        )
                    }
                    return@WebViewWrapper true
                }
                else -> return@WebViewWrapper false
            }
        },
        onWebViewLoad = { goBackEnabled ->
            if (goBackEnabled) {
                // Runs only when goBackEnabled is true; otherwise nothing is dispatched and the
                // previous canGoBack value in the store stays.
                webView?.let { view ->
                    view.url?.let { url ->
                        when {
                            // Landing pages reset back navigation even with history. For example
                            // ".../leaderboards" matches, ".../leaderboards/42" does not, and
                            // "results" matches anywhere in the URL, query included.
                            url.endsWith("/leaderboards") || url.contains("results") || url.contains("live-and-upcoming") -> {
                                leaderboardDispatch(
                                    LeaderboardActions.UpdateBackNavigation(
                                        webView = view,
                                        canGoBack = false
                                    )
                                )
                            }
                            // Otherwise the store follows the web view's own history.
                            view.canGoBack() -> {
                                leaderboardDispatch(
                                    LeaderboardActions.UpdateBackNavigation(
                                        webView = view,
                                        canGoBack = true
                                    )
                                )
                            }
                            else -> {
                                leaderboardDispatch(
                                    LeaderboardActions.UpdateBackNavigation(
                                        webView = view,
                                        canGoBack = false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
    }
    // Enabled only while the store reports canGoBack, so back presses go to web history; when
    // disabled, this handler does not receive back presses.
    BackHandler(enabled = backEnabled)
    {
        if(backEnabled) {
            webView?.goBack()
        } else {
            navigateBack()
        }
    }
}
