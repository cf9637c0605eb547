/*
 * Host callbacks that start a game in one of several modes: a generic launch with a game handle,
 * casino credits, cash, demo, multi-jackpot and cash opt-in. Each takes the game, a tracking or
 * navigation string, and a map of destination or lobby parameters.
 */
package com.jalvolia.xit.gaming.casino.init

import com.jalvolia.xit.gaming.casino.core.model.Game

interface GameLaunchProvider {

    fun launchGame(
        game: Game,
        gameHandle: Map<String, Any>,
        navigationEvent: String
    )

    fun launchCasinoCreditsGame(
        game: Game,
        trackingEvent: String,
        navigationDestination: Map<String,Any>
    )

    fun launchCashGame(
        game: Game,
        trackingEvent: String,
        navigationDestination: Map<String,Any>
    )

    fun launchDemoGame(
        game: Game,
        trackingEvent: String,
        defaultNavigationDestination: Map<String,Any>
    )

    fun launchMultiJackpotGame(
        game: Game,
        trackingEvent: String,
        jackpotLobbyParams: Map<String,Any?>
    )

    fun launchCashGameOptIn(
        game: Game,
        trackingEvent: String,
        jackpotLobbyParams: Map<String,Any?>
    )
}
