/*
 * Pairs a Game with its MobileGameLaunchModel. createTestPlayableGame builds one from the test
 * factory defaults, and the caller can override either argument.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class PlayableGame(
    val game: Game,
    val mobileGameLaunchModel: MobileGameLaunchModel
)

internal fun createTestPlayableGame(
    game: Game = createTestGameModel(),
    mobileGameLaunchModel: MobileGameLaunchModel = createTestMobileGameLaunchModel()
) : PlayableGame = PlayableGame(
    game,
    mobileGameLaunchModel
)
