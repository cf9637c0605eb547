/*
 * Builds the global header's UI state from fields of the OneDk store and runs the side effects
 * that keep a channel-changer web view in step with that state. rememberGlobalHeaderViewState
 * reads each store field and keeps remembered "previous" holders for the app host, the logged-in
 * flag and the URL override. It also creates a WebViewManager once, plus a view model whose
 * factory is built from that manager's configuration. GlobalHeaderSideEffects takes the resulting
 * state and uses keyed LaunchedEffects to set up the web view once, push location, theme and URL
 * changes into it as JavaScript, and open or close the bottom sheet. The previous-value holders
 * are compared and then overwritten inside those effects, so they only persist when the state
 * comes from rememberGlobalHeaderViewState.
 */
@file:JvmName("GlobalHeaderViewStateKt")

package com.jalvolia.onedk

import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKStandardWebViewViewModelFactory
import com.jalvolia.onedk.navigation.BottomSheetScreen
import com.jalvolia.onedk.navigation.BottomSheetViewModel
import com.jalvolia.onedk.navigation.rememberDKNavController
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.webview.WebViewConfig
import com.jalvolia.onedk.webview.WebViewManager
import com.jalvolia.redux.Store

/**
 * Reacts to changes in the header state: each LaunchedEffect below restarts only when its key
 * changes, and every effect also runs once on first composition.
 */
@Composable
fun GlobalHeaderSideEffects(state: GlobalHeaderViewState) {
    // Derived from the channel switcher's dark-mode flag and read only by the one-time setup;
    // later theme changes go through setTheme using isDarkMode instead.
    val theme = if (state.isChannelSwitcherDarkMode) "dark" else "light"
    val context = LocalContext.current
    // Read here because composition locals can't be read inside the suspend LaunchedEffect blocks;
    // passed on to launchBottomSheet.
    val store: Store<GlobalHeaderState> = LocalOneDkStore.current
    // One-time setup of the channel changer web view
    LaunchedEffect(Unit) {
        // With no view model, the cookie manager and page params are skipped, but the load below
        // is still attempted when enabled.
        state.dkStandardWebViewViewModel?.let {
            it.cookieManager = CookieManager.getInstance()
            it.pageParams["platform"] = "android"
            it.pageParams["theme"] = theme
        }
        if (state.isChannelChangerEnabled) {
            state.webViewManager.loadWebView(state.dkStandardWebViewViewModel)
        }
    }
    // On first run the previous holders equal the current values, so nothing is sent; afterwards,
    // for example, a geolocation change with an unchanged login flag triggers setLocationStatus.
    LaunchedEffect(state.appHost, state.isUserLoggedIn) {
        if (state.appHost.userData.geolocation != state.previousAppHost.value.userData.geolocation
            || state.isUserLoggedIn != state.previousIsUserLoggedIn.value) {
            DkLog.d("OneDK",
                "Location or logged in status have changed. Reloading channel changer configuration, state.appHost?.userData?.geolocation=${state.appHost.userData.geolocation}, isUserLoggedIn=${state.isUserLoggedIn}"
            )
            // If no web view exists yet the call is skipped, and the previous values below are
            // still overwritten, so that change is not resent later.
            state.webViewManager.webView?.evaluateJavascript(
                "onedkapi.setLocationStatus('${state.appHost.userData.geolocation}')", null
            )
        }
        // Updated after the comparison so the next run compares against what this run saw.
        state.previousAppHost.value = state.appHost
        state.previousIsUserLoggedIn.value = state.isUserLoggedIn
    }
    // Also runs on first composition, sending the current theme as "dark" or "light".
    LaunchedEffect(state.isDarkMode) {
        state.webViewManager.webView?.evaluateJavascript(
            "onedkapi.setTheme('${if (state.isDarkMode) "dark" else "light"}')", null
        )
    }
    LaunchedEffect(state.channelChangerUrlOverride) {
        // A blank override and the initial override (already stored as previous) cause no
        // navigation; the target is webHostBaseUrl and the override joined with no separator
        // added.
        if (state.channelChangerUrlOverride.isNotBlank()
            && state.previousChannelChangerUrlOverride.value != state.channelChangerUrlOverride) {
            state.webViewManager.webView?.evaluateJavascript("window.location.href = '${state.webHostBaseUrl + state.channelChangerUrlOverride}'", null)
        }
        state.previousChannelChangerUrlOverride.value = state.channelChangerUrlOverride
    }
    LaunchedEffect(state.isDrawerOpen) {
        DkLog.d("OneDK",
            "GlobalHeaderViewState.GlobalHeaderSideEffects: state.isDrawerOpen=${state.isDrawerOpen}"
        )
        // On first composition with the drawer closed this calls navigateUp.
        if (state.isDrawerOpen) {
            launchBottomSheet(state, context, store)
        } else {
            state.navController.navigateUp()
        }
    }
}

/**
 * Gathers every header field from the store and the remembered objects into one
 * GlobalHeaderViewState; previous-value holders are passed as MutableState so the side effects can
 * write them.
 */
@Composable
fun rememberGlobalHeaderViewState(): GlobalHeaderViewState {
    val coroutineScope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalOneDkStore)
    val context = LocalContext.current
    val isLocalDebug = rememberSelectedState(LocalOneDkStore, { it.isLocalDebug }, coroutineScope)
    val pageTitle = rememberSelectedState(LocalOneDkStore, { it.pageTitle }, coroutineScope)
    val isUserLoggedIn =
        rememberSelectedState(LocalOneDkStore, { it.userInfo.isLoggedIn }, coroutineScope)
    // Seeded once with the first observed value; only GlobalHeaderSideEffects updates it
    // afterwards.
    val previousIsUserLoggedIn = remember {
        mutableStateOf(isUserLoggedIn.value)
    }
    val isDarkMode = rememberSelectedState(LocalOneDkStore, { it.isDarkMode }, coroutineScope)
    val isChannelSwitcherDarkMode = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.isDarkMode }, coroutineScope)
    val appName = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.appName }, coroutineScope)
    val responsibleGamingURL = rememberSelectedState(LocalOneDkStore, { it.userInfo.responsibleGamingURL }, coroutineScope)
    val brandPartnerAssetURL = rememberSelectedState(LocalOneDkStore, { it.userInfo.brandPartnerAssetURL }, coroutineScope)
    // True only when both URLs are empty strings.
    val noBrandAssetUrls =
        responsibleGamingURL.value.isEmpty() && brandPartnerAssetURL.value.isEmpty()
    val webHostBaseUrl = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.webHostBaseUrl }, coroutineScope)
    val channelChangerUrlOverride = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.urlOverride }, coroutineScope)
    val previousChannelChangerUrlOverride = remember {
        mutableStateOf<String?>(channelChangerUrlOverride.value)
    }
    val appHost = rememberSelectedState(LocalOneDkStore, { it.appHost}, coroutineScope)
    val experiments = rememberSelectedState(LocalOneDkStore, { it.experiments }, coroutineScope)
    val remoteConfig = rememberSelectedState(LocalOneDkStore, { it.remoteConfig }, coroutineScope)
    val isChannelChangerEnabled = rememberSelectedState(LocalOneDkStore, { it.isChannelChangerEnabled }, coroutineScope)
    val previousAppHost = remember {
        mutableStateOf(appHost.value)
    }
    // One BottomSheetScreen per composition, shared with the nav controller built from it.
    val bottomSheetScreen = remember {
        BottomSheetScreen()
    }
    val navController = rememberDKNavController(bottomSheetScreen)
    // Fails fast with IllegalStateException when no ViewModelStoreOwner is provided.
    val bottomSheetViewModel: BottomSheetViewModel = viewModel(
        LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    )
    val webViewHasErrors = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.hasWebViewErrors }, coroutineScope)
    val isDrawerOpen = rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.isDrawerOpen }, coroutineScope)
    val theme = if (isChannelSwitcherDarkMode.value) "dark" else "light"
    // Built once from the values at first composition; later changes to base URL, app host,
    // experiments or theme do not rebuild this manager or its configuration.
    val webViewManager = remember {
        mutableStateOf(
            WebViewManager(context, WebViewConfig(
                webHostBaseUrl.value,
                appName.value,
                appHost.value,
                experiments.value,
                remoteConfig.value,
                isLocalDebug.value,
                theme,
                isChannelSwitcherDarkMode.value
            ), dispatch)
        )
    }
    val webViewModel = remember {
        mutableStateOf<DKStandardWebViewViewModel?>(null)
    }
    // A new factory is made on each recomposition, but viewModel returns the already stored
    // instance once one exists, so the factory only matters for the first creation.
    val webViewViewModelFactory = DKStandardWebViewViewModelFactory(
        webViewManager.value.configuration
    )
    val standardWebViewViewModel: DKStandardWebViewViewModel = viewModel(
        LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        factory = webViewViewModelFactory
    )
    // Reassigned on every recomposition to the view model from the store.
    webViewModel.value = standardWebViewViewModel
    // Arguments are positional, so their order must match the GlobalHeaderViewState constructor.
    return GlobalHeaderViewState(
        isLocalDebug.value,
        pageTitle.value,
        isUserLoggedIn.value,
        previousIsUserLoggedIn,
        isDarkMode.value,
        isChannelSwitcherDarkMode.value,
        appName.value,
        responsibleGamingURL.value,
        brandPartnerAssetURL.value,
        noBrandAssetUrls,
        webHostBaseUrl.value,
        appHost.value,
        experiments.value,
        remoteConfig.value,
        isChannelChangerEnabled.value,
        previousAppHost,
        bottomSheetScreen,
        navController,
        bottomSheetViewModel,
        webViewHasErrors.value,
        isDrawerOpen.value,
        webViewManager.value,
        webViewModel.value,
        webViewManager.value.configuration,
        channelChangerUrlOverride.value,
        previousChannelChangerUrlOverride
    )
}
