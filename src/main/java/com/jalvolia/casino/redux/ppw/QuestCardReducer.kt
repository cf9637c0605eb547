/*
 * Applies quest card updates to state: a timer update replaces taskInProgresstimer, a previews
 * update replaces questPreviews, and any other action returns the incoming state unchanged.
 */
package com.jalvolia.casino.redux.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.redux.Action

val questCardReducer: (QuestsCardState, Action) -> QuestsCardState = { state, action ->
    when (action) {
        is QuestsCardActions.UpdateQuestTimer -> state.copy(taskInProgresstimer = action.timer)
        is QuestsCardActions.UpdateQuestPreviews -> state.copy(questPreviews = action.questPreviews)
        else -> state
    }
}
