/*
 * Selector that returns the crashGameId of a MultiJackpotState receiver.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal val crashGameIdSelector: MultiJackpotState.() -> String = { crashGameId }
