/*
 * Leaderboard screen state; defaults: no back navigation, no WebView, header shown.
 */
package com.jalvolia.casino.viewmodels.leaderboard

import android.webkit.WebView

data class LeaderboardState(
    val url: String = "",
    val canGoBack: Boolean = false,
    val webView: WebView? = null,
    val showOneDKHeader: Boolean = true,
)
