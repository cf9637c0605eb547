package com.jalvolia.xit.gaming.casino.core.init

/**
 * A default implementation of [SliderGameStateProvider] that reports `false` for every
 * state and ignores all updates.
 */
class DefaultSliderGameStateProvider : SliderGameStateProvider {
    /**
     * Every setter here does nothing, so each getter keeps returning false even right after a
     * matching set call.
     */
    override fun isCasinoSliderGameEnabled(): Boolean = false

    override fun setIsCasinoSliderGameEnabled(value: Boolean) {}

    override fun isFirstCasinoSliderGameLaunch(): Boolean = false

    override fun setIsFirstCasinoSliderGameLaunch(value: Boolean) {}

    override fun hasSliderButtonBeenTapped(): Boolean = false

    override fun setHasSliderButtonBeenTapped(value: Boolean) {}

    /**
     * The key is ignored, so no game is ever reported in progress.
     */
    override fun getGameInProgress(gameInProgressKey: String): Boolean = false

    override fun setGameInProgress(
        gameInProgressKey: String,
        value: Boolean,
    ) {}
}
