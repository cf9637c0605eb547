/*
 * Callbacks and device values the host supplies to the native casino lobby. They cover load
 * failure and its tracking, deeplink handling, the game info modal, scroll position and login
 * prompts, plus identifiers such as ad ID, device key, environment and app version.
 */
package com.jalvolia.xit.gaming.casino.init

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

interface CasinoLobbyProvider {
    fun lobbyLoadFailed()
    fun trackNativeCasinoLobbyLoad(lobbyName: String)
    fun trackNativeCasinoLobbyFailureEvent(
        category: String,
        action: String,
        message: String,
        component: String
    )

    fun handleDeeplink(deeplink: String)

    fun showGameInfoModal(
        game: Game,
        viewAllString: String,
        jackpotData: JalvoLiaJackpot?,
        trackingParams: Map<String, Any?>? = null
    )

    fun onLobbyScroll(scrollPosition: Double)

    val adId: String?
    val deviceKey: String
    val environment: String
    val appVersion: String
    val deviceInstallKey: String
    fun userLoginRequired()
}
