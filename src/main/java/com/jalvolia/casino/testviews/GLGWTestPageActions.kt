/*
 * Actions for the test page, all sharing the Action supertype: one delivers four game lists
 * together, four click actions each carry a game string, and one object marks the modal's
 * dismissal.
 */
package com.jalvolia.casino.testviews

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.Game

interface GLGWTestPageActions : Action {
    data class GamesReady(
        val games: List<Game>,
        val nonDemoGames: List<Game>,
        val jackpotGames: List<Game>,
        val freeCreditGames: List<Game>
    ) : GLGWTestPageActions
    data class CashOnlyGameClicked(val game: String) : GLGWTestPageActions
    data class JPGameClicked(val game: String) : GLGWTestPageActions
    data class CCGameClicked(val game: String) : GLGWTestPageActions
    data class DemoGameClicked(val game: String) : GLGWTestPageActions
    /**
     * An object, since it carries no data.
     */
    object GameInfoModalDismissed : GLGWTestPageActions
}
