/*
 * Gson reads one quest task into this nullable form, and toQuestTaskModel converts it for
 * PPWQuestResponse's model.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.quests

import com.jalvolia.xit.gaming.casino.model.QuestTaskModel
import com.google.gson.annotations.SerializedName

data class QuestTaskResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("startDate") val startDate: Long?,
    @SerializedName("endDate") val endDate: Long?,
    @SerializedName("nextTaskStartTS") val nextTaskStartTS: Long?,
    @SerializedName("status") val status: QuestStatusEnum?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("progress") val progress: QuestTaskProgress?
) {
    /**
     * Missing values become -1 for id, 0 for both dates, NOT_STARTED for status and empty text. A
     * null progress becomes an empty label at 0 percent, while nextTaskStartTS stays nullable.
     */
    fun toQuestTaskModel() = QuestTaskModel(
        id ?: -1,
        startDate ?: 0,
        endDate ?: 0,
        nextTaskStartTS,
        status ?: QuestStatusEnum.NOT_STARTED,
        name ?: "",
        description ?: "",
        progress ?: QuestTaskProgress("", 0)
    )
}
