/*
 * Daily rewards screen state, with every field defaulting to empty, false or null.
 */
package com.jalvolia.casino.viewmodels.rewards

import android.webkit.WebView

data class DailyRewardsState(
    val url: String = "",
    val isClosed: Boolean = false,
    val webView: WebView? = null,
    val backEnabled: Boolean = false
)
