/*
 * Actions that store or clear the daily rewards WebView and record whether it closed.
 */
package com.jalvolia.casino.viewmodels.rewards

import android.webkit.WebView
import com.jalvolia.redux.Action

sealed interface DailyRewardsActions : Action{

    data class SetWebView(val webView: WebView?) : DailyRewardsActions

    data class WebViewClosed(val webViewIsClosed: Boolean): DailyRewardsActions
}
