/*
 * Describes one lobby category as Gson reads it from JSON. Each property binds to the capitalised
 * key in its annotation and is nullable, so a missing key leaves it null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * createDate and lastUpdated are typed as Date, so how they parse depends on the date format of
 * the Gson instance that reads this class.
 */
data class FallbackLobbyMenuCategory(

    @SerializedName("Games")
    val games: List<GameModelV5>?,

    @SerializedName("CategoryId")
    val categoryId: Int?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("IsActive")
    val isActive: Boolean?,

    @SerializedName("CreateDate")
    val createDate: Date?,

    @SerializedName("LastUpdated")
    val lastUpdated: Date?
)
