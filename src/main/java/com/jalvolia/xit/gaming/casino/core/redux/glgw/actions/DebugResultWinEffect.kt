package com.jalvolia.xit.gaming.casino.core.redux.glgw.actions

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.WinType

/**
 * Debug request for the win effect of [winType], with the game result given as comma-separated
 * [resultValues] (for example "1,0,0"). Sent only from the game view's inspection-mode debug view.
 */
data class SetDebugResultWinEffect(
    val winType: WinType,
    val resultValues: String
) : GameViewActions

/**
 * Builds the [SetDebugResultWinEffect] action for the game view store.
 */
fun setDebugResultWinEffect(winType: WinType, resultValues: String): Action =
    SetDebugResultWinEffect(winType, resultValues)
