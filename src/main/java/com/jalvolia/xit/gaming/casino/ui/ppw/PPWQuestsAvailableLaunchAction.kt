/*
 * When invoked, dispatches a launch-modal action for an available quest. Unlike the ended and
 * in-progress handlers, it passes the quest's own name where those pass a card name.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

private class PPWQuestsAvailableLaunchAction(
    private val dispatch: (Action) -> Unit,
    private val questPreview: PPWQuestsModel,
) : () -> Unit {
    override fun invoke() {
        dispatch(
            QuestsCardActions.LaunchQuestModal(
                questPreview.questName,
                "Quest Available",
                questPreview.id.toString()
            )
        )
    }
}
