/*
 * Holds one quest's opt-in flag, status, task progress, reward count and display data; the current
 * task and next start date may be null.
 */
package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestStatusEnum

/**
 * Nothing here keeps completed tasks at or below total tasks.
 */
data class PPWQuestsModel(
    val id: Int,
    val isOptIn: Boolean,
    val currentQuestTask: QuestTaskModel?,
    val status: QuestStatusEnum,
    val numberOfClaimableRewards: Int,
    val nextQuestTaskStartDate: Long?,
    val hasNextQuest: Boolean,
    val numberOfTotalTasks: Int,
    val numberOfCompletedTasks: Int,
    val backgroundImg: String,
    val questName: String
)
