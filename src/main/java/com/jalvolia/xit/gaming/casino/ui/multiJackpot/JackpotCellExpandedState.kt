/*
 * Selects whether a jackpot cell state is marked as expanded.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

private object JackpotCellExpandedState : (JackpotCellState) -> Boolean by { it.isExpanded }
