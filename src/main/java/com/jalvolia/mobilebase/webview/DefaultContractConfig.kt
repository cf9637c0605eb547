/*
 * Holds the Android context, a deeplink prefix, and the navigation, logout, location and tracking
 * callbacks that DefaultWebViewContract calls into.
 */
package com.jalvolia.mobilebase.webview

import android.content.Context
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * As a data class, equality and copy cover all seven properties.
 */
data class DefaultContractConfig(
    val context: Context,
    val navigate: (String, NavOptions?, Navigator.Extras?) -> Unit,
    val navigateDeeplink: (String) -> Unit,
    val logout: () -> Unit,
    val deeplinkPrefix: String,
    val requestLocation: (Boolean) -> Unit,
    val trackEvent: (String) -> Unit
)
