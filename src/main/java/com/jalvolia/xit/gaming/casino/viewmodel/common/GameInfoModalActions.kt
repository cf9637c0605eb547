/*
 * Declares the closed set of actions for the game info modal, all implementing the shared Action
 * type, as either data classes carrying a payload or single-instance objects carrying none.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.common

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.model.JackpotOptStatusUpdate

/**
 * Because the interface is sealed, a when over these actions can be exhaustive without an else
 * branch.
 */
sealed interface GameInfoModalActions : Action {
    /**
     * The game and the guid-based variant below take the same login and free-credit flags.
     */
    data class SetInitializedState(
        val game: Game?,
        val isUserLoggedIn: Boolean,
        val canUseFreeCredits: Boolean,
    ) : GameInfoModalActions

    data class SetInitializedStateFromGuid(
        val guid: String?,
        val isUserLoggedIn: Boolean,
        val canUseFreeCredits: Boolean,
    ) : GameInfoModalActions

    data class OptStatusUpdated(
        val optStatus: JackpotOptStatusUpdate?,
    ) : GameInfoModalActions

    data class SetIsGameUnableToBeFound(
        val isGameUnableToBeFound: Boolean,
    ) : GameInfoModalActions

    data class UserKeyUpdated(
        val userKey: String?,
    ) : GameInfoModalActions

    /**
     * Here launchContext and guid are non-null, unlike SetInitializedStateFromGuid, while
     * analyticsProperties may be null.
     */
    data class Initialize(
        val launchContext: String,
        val guid: String,
        val analyticsProperties: Map<String, Any>?,
    ) : GameInfoModalActions

    data class DisplayGameIsUnavailableAlert(
        val guid: String?,
    ) : GameInfoModalActions

    data class GameInfoModalVisibilityUpdated(
        val isVisible: Boolean,
    ) : GameInfoModalActions

    data class SetIsMultiJackpotEnabled(
        val value: Boolean,
    ) : GameInfoModalActions

    data class SetIsComposedLayout(
        val isComposedLayout: Boolean,
    ) : GameInfoModalActions

    /**
     * Objects hold no data, so each is one shared instance compared by identity.
     */
    object LaunchCashGame : GameInfoModalActions

    object LaunchMultiJackpotGame : GameInfoModalActions

    object JackpotTermsTapped : GameInfoModalActions
    object OptInAndPlay : GameInfoModalActions
    object OptOut : GameInfoModalActions
    object LaunchDemo : GameInfoModalActions

    /**
     * Unlike the other launch actions, this one carries a required guid.
     */
    data class LaunchCasinoCreditsGame(
        val guid: String,
    ) : GameInfoModalActions

    object TrackGameInfoModalClosed : GameInfoModalActions

    object CasinoCreditsUpdated : GameInfoModalActions
}
