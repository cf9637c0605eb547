/*
 * Holds the UI state for a game info modal. Every field has a default, so a bare constructor gives
 * a showing modal with empty game details, no jackpot and every other boolean false.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.common

import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot

/**
 * As a data class, updates are made through copy() with only the changed fields, and equality
 * compares all nine properties.
 */
data class GameInfoModalState(
    val gameDetails: GameDetails = GameDetails.emptyDetails(),
    val jalvoLiaJackpot: JalvoLiaJackpot? = null,
    val isUserLoggedIn: Boolean = false,
    val isOptOutButtonLoading: Boolean = false,
    val isGameInfoModalShowing: Boolean = true,
    val isComposedLayout: Boolean = false,
    val operatorType: OperatorType = OperatorType.DK,
    val isGameUnableToBeFound: Boolean = false,
    val isMultiJackpotEnabled: Boolean = false,
)
