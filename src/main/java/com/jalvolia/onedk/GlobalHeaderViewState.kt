/*
 * Bundles everything a header needs to render into one immutable value: flags, strings, maps,
 * navigation and web-view objects, plus three mutable state holders for the previous login status,
 * app host and channel-changer URL override.
 */
package com.jalvolia.onedk

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.navigation.BottomSheetScreen
import com.jalvolia.onedk.navigation.BottomSheetViewModel
import com.jalvolia.onedk.navigation.DKNavHostController
import com.jalvolia.onedk.webview.WebViewManager
import androidx.compose.runtime.MutableState

/**
 * Because copy() is shallow, every copy shares the same three MutableState holders, so a write
 * through one copy is seen by all of them. Every other field stays fixed, and the web-view view
 * model may be null.
 */
data class GlobalHeaderViewState(
    val isLocalDebug: Boolean,
    val pageTitle: String,
    val isUserLoggedIn: Boolean,
    val previousIsUserLoggedIn: MutableState<Boolean>,
    val isDarkMode: Boolean,
    val isChannelSwitcherDarkMode: Boolean,
    val appName: AppName,
    val responsibleGamingURL: String,
    val brandPartnerAssetURL: String,
    val showPageTitle: Boolean,
    val webHostBaseUrl: String,
    val appHost: DKMobileBaseAppHost,
    val experiments: Map<String, String>,
    val remoteConfig: Map<String, String>,
    val isChannelChangerEnabled: Boolean,
    val previousAppHost: MutableState<DKMobileBaseAppHost>,
    val screen: BottomSheetScreen,
    val navController: DKNavHostController,
    val bottomSheetViewModel: BottomSheetViewModel,
    val webViewHasErrors: Boolean,
    val isDrawerOpen: Boolean,
    val webViewManager: WebViewManager,
    val dkStandardWebViewViewModel: DKStandardWebViewViewModel?,
    val configuration: DKWebViewConfiguration,
    val channelChangerUrlOverride: String,
    val previousChannelChangerUrlOverride: MutableState<String?>
)
