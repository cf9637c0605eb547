/*
 * Holds a task's progress bar text and percentage as read from JSON; label maps the key
 * progressBarLabel.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.quests

import com.google.gson.annotations.SerializedName

data class QuestTaskProgress(
    @SerializedName("progressBarLabel") val label: String?,
    @SerializedName("progressBarPercentage") val progressBarPercentage: Int?,
)
