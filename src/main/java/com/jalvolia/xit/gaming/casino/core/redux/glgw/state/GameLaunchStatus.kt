package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

/**
 * Phases of the game launch lifecycle.
 */
enum class GameLaunchStatus {
    /**
     * No game is currently being launched. This is the default state.
     */
    Idle,

    /**
     * Checks are being performed to prepare for a game launch.
     */
    PreCheck,

    /**
     * A game launch is in progress.
     */
    Launching,

    /**
     * A game is currently being played.
     */
    Playing;

    /**
     * Whether it's currently safe to launch a game. Returns `true` if the status is
     * [Idle] or [Playing]; `false` if it is in either of the "busy" states,
     * [PreCheck] or [Launching].
     */
    fun canLaunchGame(): Boolean = this == Idle || this == Playing
}
