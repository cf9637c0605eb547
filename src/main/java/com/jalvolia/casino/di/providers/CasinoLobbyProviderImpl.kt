/*
 * Implements the casino lobby provider contract by reading device and build details from the app
 * config state and turning deeplink strings and game-info requests into navigation calls. It also
 * forwards lobby load analytics to the tracking coordinator and runs the login gate on its own
 * coroutine scope. The config getters read the state flow's value on every access, so they reflect
 * the current state at that moment. The scope defaults to one built on the IO dispatcher.
 */
package com.jalvolia.casino.di.providers

import android.content.Intent
import android.net.Uri
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of the Casino Lobby Provider
 */
class CasinoLobbyProviderImpl(
    private val appConfigManager: AppConfigManager,
    private val navigationManager: NavigationManager,
    private val trackingCoordinator: TrackingCoordinator,
    private val gatedActionUtility: GamingGatedActionUtility,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatcher)
) : CasinoLobbyProvider {
    /**
     * Each getter casts the current state to AppConfigState, so any other state type throws
     * ClassCastException instead of returning a default.
     */
    override val adId: String
        get() = (appConfigManager.stateFlow.value as AppConfigState).deviceInfo.adId
    override val appVersion: String
        get() = (appConfigManager.stateFlow.value as AppConfigState).versionName
    override val deviceInstallKey: String
        get() = (appConfigManager.stateFlow.value as AppConfigState).deviceInfo.deviceInstallKey
    override val deviceKey: String
        get() = (appConfigManager.stateFlow.value as AppConfigState).deviceInfo.deviceKey
    override val environment: String
        get() = (appConfigManager.stateFlow.value as AppConfigState).environment.toString()

    override fun handleDeeplink(link: String) {
        // The link is carried as the data URI of an otherwise empty Intent, which is the form the
        // navigation manager's deeplink handler takes.
        val intent = Intent()
        intent.data = Uri.parse(link)
        navigationManager.handleDeeplink(intent)
    }

    override fun lobbyLoadFailed() {}

    override fun onLobbyScroll(d: Double) {}

    override fun showGameInfoModal(
        game: Game,
        context: String,
        jackpot: JalvoLiaJackpot?,
        map: Map<String, Any?>?
    ) {
        // Null-valued entries are dropped before navigating, e.g. {"a"=1, "b"=null} becomes
        // {"a"=1}, while a null map stays null.
        navigationManager.navigate(
            CasinoScreen.GameInfoModal.withGameId(
                game.guid,
                map?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
            )
        )
    }


    override fun trackNativeCasinoLobbyFailureEvent(
        title: String,
        error: String,
        featureImpacted: String,
        reason: String,
    ) {
        val event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(error, featureImpacted, reason)
        trackingCoordinator.trackEvent(event)
    }

    override fun trackNativeCasinoLobbyLoad(lobbyLoadEvent: String) {
        val event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoad(lobbyLoadEvent)
        trackingCoordinator.trackEvent(event)
    }


    override fun userLoginRequired() {
        // This is fire-and-forget: the method returns before requirePlayspan completes, and any
        // outcome stays inside the coroutine.
        coroutineScope.launch {
            gatedActionUtility.requirePlayspan()
        }
    }
}
