/*
 * Selects the first quest preview from the card state; an empty preview list makes first() throw
 * NoSuchElementException.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

private object QuestPreviewSelector : (QuestsCardState) -> PPWQuestsModel {
    override fun invoke(state: QuestsCardState) = state.questPreviews.first()
}
