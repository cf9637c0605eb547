/*
 * Selects the expanded jackpot id from a list view state, which may be null.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

private object JackpotCellExpandedJackpotId : (JackpotListViewState) -> String? by { it.expandedJackpotId }
