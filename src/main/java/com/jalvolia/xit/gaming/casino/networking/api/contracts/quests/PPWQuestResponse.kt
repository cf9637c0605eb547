/*
 * Gson fills this quest payload with every field nullable. toPPWQuestsModel turns it into a
 * PPWQuestsModel by giving each missing value a fixed default, and it converts the nested current
 * task through QuestTaskResponse.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.quests

import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel
import com.google.gson.annotations.SerializedName

data class PPWQuestResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("isOptIn") val isOptIn: Boolean?,
    @SerializedName("currentQuestTask") val currentQuestTask: QuestTaskResponse?,
    @SerializedName("status") val status: QuestStatusEnum?,
    @SerializedName("numberOfClaimableRewards") val numberOfClaimableRewards: Int?,
    @SerializedName("nextQuestTaskStartDate") val nextQuestTaskStartDate: Long?,
    @SerializedName("hasNextQuest") val hasNextQuest: Boolean?,
    @SerializedName("numberOfTotalTasks") val numberOfTotalTasks: Int?,
    @SerializedName("numberOfCompletedTasks") val numberOfCompletedTasks: Int?,
    @SerializedName("backgroundImg") val backgroundImg: String?,
    @SerializedName("questName") val questName: String?
) {
    /**
     * Missing values become -1 for id, false for both flags, NOT_STARTED for status, 0 for the
     * counts and empty text for strings. nextQuestTaskStartDate stays null when absent, and a null
     * currentQuestTask leaves the model's task null.
     */
    fun toPPWQuestsModel() = PPWQuestsModel(
        id ?: -1,
        isOptIn ?: false,
        currentQuestTask?.toQuestTaskModel(),
        status ?: QuestStatusEnum.NOT_STARTED,
        numberOfClaimableRewards ?: 0,
        nextQuestTaskStartDate,
        hasNextQuest ?: false,
        numberOfTotalTasks ?: 0,
        numberOfCompletedTasks ?: 0,
        backgroundImg ?: "",
        questName ?: ""
    )
}
