/*
 * When invoked as a click handler, dispatches a launch-modal action marking the quest as in
 * progress, carrying the given card name and the quest id converted to a string.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

private class PPWQuestInProgressLaunchAction(
    private val dispatch: (Action) -> Unit,
    private val cardName: String,
    private val questPreview: PPWQuestsModel,
) : () -> Unit {
    override fun invoke() {
        dispatch(
            QuestsCardActions.LaunchQuestModal(
                cardName,
                "QuestInProgress",
                questPreview.id.toString()
            )
        )
    }
}
