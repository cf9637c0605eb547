/*
 * Lists the status values shared by quests and their tasks.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.quests

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each constant by its SerializedName text, and value repeats that text as a plain
 * string.
 */
enum class QuestStatusEnum(val value: String) {
    @SerializedName("NOT_STARTED")
    NOT_STARTED("NOT_STARTED"),

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerializedName("UNCOMPLETED")
    UNCOMPLETED("UNCOMPLETED"),

    @SerializedName("CLAIMABLE")
    CLAIMABLE("CLAIMABLE")
}
