/*
 * Defines the actions a quests card store can receive: fetching quest data, optionally after a
 * delay, replacing previews, updating timer text and opening a quest modal.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

sealed interface QuestsCardActions : Action {
    data class FetchQuestData(val withDelayMs: Long? = null): QuestsCardActions
    data class UpdateQuestPreviews(val questPreviews: List<PPWQuestsModel>): QuestsCardActions
    data class UpdateQuestTimer(val timer: String) : QuestsCardActions
    data class LaunchQuestModal(val text: String?, override val name: String, val promoID: String?) : QuestsCardActions
}
