package com.jalvolia.xit.gaming.casino.core.model

/**
 * Test factory whose defaults let callers override only the fields they need.
 */
internal fun createTestPlayableGame(
    game: Game = createTestGameModel(),
    mobileGameLaunchModel: MobileGameLaunchModel = createTestMobileGameLaunchModel()
) : PlayableGame = PlayableGame(
    game,
    mobileGameLaunchModel
)
