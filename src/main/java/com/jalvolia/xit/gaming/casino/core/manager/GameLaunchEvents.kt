package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.xit.gaming.casino.core.model.Game

/**
 * Events in the game launch.
 */
sealed interface GameLaunchEvents {
    /**
     * Event when a game is opened.
     */
    data class GameOpened(val game: Game) : GameLaunchEvents

    /**
     * Carries no data; one shared instance serves every emission.
     */
    object ClearStoredSliderGame : GameLaunchEvents

    object ClearStoredNowGames : GameLaunchEvents

    /**
     * Event when a game is dismissed.
     */
    data class GameDismissed(val game: Game) : GameLaunchEvents
}
