/*
 * Contract for setting and reading a boolean in-progress flag per key.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.domain

interface GameStateProvider {
    fun setGameInProgress(gameInProgressKey: String, inProgress: Boolean)
    fun getGameInProgress(gameInProgressKey: String): Boolean
}
