/*
 * When invoked, dispatches an in-progress launch-modal action named after the quest's current
 * task. If there is no current task, the name passed is null.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

private class PPWTaskInProgressLaunchAction(
    private val dispatch: (Action) -> Unit,
    private val questPreview: PPWQuestsModel,
) : () -> Unit {
    override fun invoke() {
        dispatch(
            QuestsCardActions.LaunchQuestModal(
                questPreview.currentQuestTask?.name,
                "QuestInProgress",
                questPreview.id.toString()
            )
        )
    }
}
