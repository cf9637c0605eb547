/*
 * Immutable drawer state; since every field is val, changes are made by copying with new values.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import android.webkit.WebView
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel

/**
 * Defaults describe an empty drawer with the carousel hidden.
 */
data class NowGamesDrawerState(
    val lastPlayedGame: NowGamesModel? = null,
    val games: List<NowGamesModel> = listOf(),
    val webView: WebView? = null,
    val url: String? = null,
    val showCarousel: Boolean = false,
)
