/*
 * Holds one quest task's id, start and end values, status, name, description and progress as an
 * immutable value compared by all fields.
 */
package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestStatusEnum
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestTaskProgress

/**
 * Only nextTaskStartTS may be null.
 */
data class QuestTaskModel(
    val id: Int,
    val startDate: Long,
    val endDate: Long,
    val nextTaskStartTS: Long?,
    val status: QuestStatusEnum,
    val name: String,
    val description: String,
    val progress: QuestTaskProgress
)
