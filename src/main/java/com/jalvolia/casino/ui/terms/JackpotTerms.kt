/*
 * Shows the jackpot terms page either inside an embedded web view under an app bar, or in a
 * browser Custom Tab, depending on a flag taken from a store. The hilt-injected entry point
 * provides the view model's store under JackpotTermsStore. It selects the url and the web-view
 * flag from that store and passes them, with the app host from the config view model, to the
 * stateless overload that picks the branch. In the Custom Tab branch, the tab is launched when the
 * url changes, and closing it pops the back stack.
 */
package com.jalvolia.casino.ui.terms

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.casino.redux.terms.JackpotTermsState
import com.jalvolia.casino.viewmodels.JackpotTermsViewModel
import com.jalvolia.gaming.common.screens.GamingAppBarScreen
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.components.appbar.Background
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState

/**
 * The same key is used to provide the store and to select from it, so both calls must refer to
 * this one instance.
 */
val JackpotTermsStore = createStoreKey<JackpotTermsState>()

@Composable
fun JackpotTerms(
    viewModel: JackpotTermsViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel()
) {
    StoreProvider(JackpotTermsStore, viewModel.store) {
        val scope = rememberCoroutineScope()
        // Each selection is a separate state, so recomposition happens when either the url or the
        // web-view flag changes.
        val url by rememberSelectedState(JackpotTermsStore, { it.url }, scope)
        val openInWebView by rememberSelectedState(JackpotTermsStore, { it.openInWebView }, scope)
        JackpotTerms(
            url = url,
            showInWebView = openInWebView,
            dkMobileBaseAppHost = appConfigViewModel.stateFlow.collectAsStateWithLifecycle().value.appHost
        )
    }
}

@Composable
private fun JackpotTermsCustomTabs(
    url: String
) {
    val backPressDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // This flag is remembered only for this composable's lifetime; once it is cleared, no later
    // url triggers another launch.
    var termsEnabled by remember { mutableStateOf(true) }
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result callback runs when the tab activity finishes; dispatching back then
            // leaves this screen too. If there is no dispatcher owner, nothing is popped.
            backPressDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
            termsEnabled = false
        }

    // Keyed on url, so recomposition alone does not relaunch the tab; only a different url does,
    // and only while termsEnabled is still true.
    LaunchedEffect(url) {
        if (!termsEnabled) return@LaunchedEffect

        val intent = CustomTabsIntent.Builder().build().intent

        // Restrict resolution to apps that can browse http links
        val browserIntent = Intent().setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // The selector is used to find the target activity, so only apps that handle browsable
        // http views are considered. The intent's own data still carries the real url.
        intent.selector = browserIntent
        // Uri.parse does not validate; a malformed url is passed through to the launch unchanged.
        intent.data = Uri.parse(url)

        launcher.launch(intent)
    }
}

@Composable
private fun JackpotTermsWebView(
    url: String,
    host: DKMobileBaseAppHost
) {
    GamingAppBarScreen(
        builder = AppBarBuilder
            .primary(title = stringResource(R.string.jackpot_information))
            .background(Background.Solid(dkColors.background)),
    ) {
        WebViewWrapper(
            configuration = DKWebViewConfiguration(
                url = url,
                appHost = host,
                webViewBridgeConfiguration = WebViewBridgeConfiguration(),
                javascriptBridgePolicy = Custom { true },
                cookieSyncBehavior = WebCookieManagerSync()
            ),
            isUserLoggedIn = false,
            modifier = Modifier
                .fillMaxSize()
                .background(dkColors.background),
            null,
            {},
            { _, _ -> false },
            {}
        )
    }
}

@Composable
fun JackpotTerms(
    url: String,
    showInWebView: Boolean,
    dkMobileBaseAppHost: DKMobileBaseAppHost
) {
    // True embeds the page in-app with the app host configuration; false opens it outside the app
    // in a Custom Tab.
    if (showInWebView) {
        JackpotTermsWebView(url, dkMobileBaseAppHost)
    } else {
        JackpotTermsCustomTabs(url)
    }
}
