/*
 * Answers casino questions about a game and the user by combining the game data repository, stored
 * boolean preferences, the authentication state and navigation. Game lookups go through
 * getGameDetails, which canUseFreeCredits reuses. onJackpotTermsTapped navigates first and then
 * adjusts the screen orientation.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.app.managers.datastore.ApplicationDataStore
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class GameDetailsProviderImpl(
    private val gameDataRepository: GameDataRepository,
    private val appDataStore: ApplicationDataStore,
    private val authenticationManager: AuthenticationManager,
    private val navigationManager: NavigationManager,
    private val orientationManager: OrientationManager
): GameDetailsProvider {

    /**
     * Returns false for an unknown GUID. Regular free credits always allow play. When a game has
     * only unrestricted free credits, the stored boolean decides, and a missing key counts as
     * false. For example, a game with only unrestricted credits and the preference stored as false
     * gives false.
     */
    override fun canUseFreeCredits(guid: String): Boolean {
        val game = getGameDetails(guid) ?: return false

        var canPlayWithFreeCredits = false

        if (game.hasFreeCredits()) {
            canPlayWithFreeCredits = true
        } else if (game.hasOnlyUnrestrictedFreeCredits()) {
            // Read the stored preference about playing with unrestricted free credits
            val willPromptUserPreference = appDataStore.loadBooleanMap()["WillPromptUserToPlayWithUnrestrictedFreeCredits"]

            // Unrestricted free credits are usable only when the preference is stored as true
            canPlayWithFreeCredits = if (willPromptUserPreference != null)
                willPromptUserPreference
            else
                false
        }

        return canPlayWithFreeCredits
    }

    override fun getGameDetails(guid: String): Game? {
        return gameDataRepository.getGame(guid)
    }

    /**
     * Always returns a flow that completes without emitting, so collectors never receive a
     * visibility value.
     */
    override fun getGameInfoModalVisibilityFlow(): Flow<Boolean> {
        return emptyFlow()
    }

    override fun isUserLoggedIn(): Boolean {
        // Casts the current authentication state on each call, so a state of another type throws
        // ClassCastException.
        return (authenticationManager.stateFlow.value as AuthenticationState).isLoggedIn
    }

    override fun onJackpotTermsTapped(guid: String, lockPortrait: Boolean) {
        // The route carries the GUID as given, and the orientation is changed only after
        // navigation is requested.
        navigationManager.navigate("jackpot_terms/${guid}")
        if (lockPortrait) {
            orientationManager.lockPortraitAllDevices()
        } else {
            orientationManager.allowLandscape()
        }
    }
}
