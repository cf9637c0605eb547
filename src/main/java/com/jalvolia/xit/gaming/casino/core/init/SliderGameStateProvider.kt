package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.nowgames.domain.GameStateProvider

/**
 * An interface for providing and managing the state of slider games,
 * such as whether a game is in progress and whether the slider button has been tapped.
 */
interface SliderGameStateProvider : GameStateProvider {
    /**
     * Whether the casino slider game is enabled.
     */
    fun isCasinoSliderGameEnabled(): Boolean

    /**
     * Paired with isCasinoSliderGameEnabled. DefaultSliderGameStateProvider ignores the value, and
     * its getter stays false.
     */
    fun setIsCasinoSliderGameEnabled(value: Boolean)

    /**
     * Whether the current casino slider game is the first one launched.
     */
    fun isFirstCasinoSliderGameLaunch(): Boolean

    /**
     * Paired with isFirstCasinoSliderGameLaunch. DefaultSliderGameStateProvider ignores the value,
     * and its getter stays false.
     */
    fun setIsFirstCasinoSliderGameLaunch(value: Boolean)

    /**
     * Checks if the slider button has been tapped.
     *
     * @return `true` if the slider button has been tapped, `false` otherwise.
     */
    fun hasSliderButtonBeenTapped(): Boolean

    /**
     * Sets whether the slider button has been tapped.
     */
    fun setHasSliderButtonBeenTapped(value: Boolean)

    /**
     * Checks if a game with the given identifier is currently in progress.
     *
     * @param gameInProgressKey The unique identifier of the game.
     * @return `true` if the specified game is in progress, `false` otherwise.
     */
    override fun getGameInProgress(gameInProgressKey: String): Boolean

    /**
     * Sets the in-progress state for a game with the given identifier.
     *
     * @param gameInProgressKey The unique identifier of the game.
     * @param value The new in-progress state.
     */
    override fun setGameInProgress(gameInProgressKey: String, value: Boolean)
}
