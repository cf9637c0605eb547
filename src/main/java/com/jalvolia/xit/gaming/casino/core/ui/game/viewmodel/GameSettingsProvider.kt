/*
 * Declares, without implementation, how a caller obtains WebView configuration for a URL, keeps
 * one WebView, reports game lifecycle and load outcomes, and observes login state.
 */
package com.jalvolia.xit.gaming.casino.core.ui.game.viewmodel

import android.webkit.WebView
import com.jalvolia.mobilebase.DKWebViewConfiguration
import kotlinx.coroutines.flow.StateFlow

interface GameSettingsProvider {
    fun getWebViewConfiguration(url: String): DKWebViewConfiguration
    val webView: WebView?
    fun storeWebView(view: WebView)
    fun gameLaunched()
    fun gameStarted()
    fun gameDismissed()
    fun gameStopped()
    fun onWebViewLoad(success: Boolean)
    fun isUserLoggedInFlow(): StateFlow<Boolean>
}
