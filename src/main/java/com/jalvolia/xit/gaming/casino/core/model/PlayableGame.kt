package com.jalvolia.xit.gaming.casino.core.model

/**
 * This pairs a game with the launch model that starts it.
 */
data class PlayableGame(
    val game: Game,
    val mobileGameLaunchModel: MobileGameLaunchModel
)
