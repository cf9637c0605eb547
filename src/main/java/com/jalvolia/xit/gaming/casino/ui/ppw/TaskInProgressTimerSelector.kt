/*
 * Selects the task-in-progress timer text directly from the card state, without changing it.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardState

private object TaskInProgressTimerSelector : (QuestsCardState) -> String {
    override fun invoke(state: QuestsCardState) = state.taskInProgresstimer
}
