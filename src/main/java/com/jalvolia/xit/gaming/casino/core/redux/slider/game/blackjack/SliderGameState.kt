/*
 * Immutable slider game state holding a first-run flag, a pending deeplink flag, a retained
 * WebView and a URL.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack

import android.webkit.WebView

data class SliderGameState(
    val isFirstTime: Boolean = true,
    val deeplinkLaunchRequired: Boolean = false,
    val webView: WebView? = null,
    val url: String? = null,
)
