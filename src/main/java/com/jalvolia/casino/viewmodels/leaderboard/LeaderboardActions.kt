/*
 * Defines the actions the leaderboard store's reducer handles: back presses, header resets, and
 * updates to the stored WebView and its back-navigation flag.
 */
package com.jalvolia.casino.viewmodels.leaderboard

import android.webkit.WebView

import com.jalvolia.redux.Action

sealed interface LeaderboardActions : Action {
    object BackPressed : LeaderboardActions
    object ShowOneDKHeader : LeaderboardActions
    data class SetWebView(val webView: WebView?) : LeaderboardActions
    data class UpdateBackNavigation(val webView: WebView, val canGoBack: Boolean) : LeaderboardActions
}
