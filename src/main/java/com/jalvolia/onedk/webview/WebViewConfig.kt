package com.jalvolia.onedk.webview

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.onedk.channelswitcher.AppName

/**
 * Configuration for WebView implementations.
 * Contains the parameters used to set up a WebView.
 */
data class WebViewConfig(
    val webHostBaseUrl: String,
    val appName: AppName,
    val appHost: DKMobileBaseAppHost,
    val experiments: Map<String, String>,
    val remoteConfig: Map<String, String>,
    val isLocalDebug: Boolean = false,
    val theme: String,
    val isDarkMode: Boolean,
    val platform: String = "android",
)
