/*
 * Maps one fallback lobby menu entry, including its nested operator, from JSON;
 * FallbackLobbyMenuResponse carries a list of these.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.google.gson.annotations.SerializedName

/**
 * Unlike FallbackLobbyMenuCategory, createDate and lastUpdated stay raw strings. lastUpdated binds
 * to the lower-case key lastUpdated, and Gson matches keys by exact case, so a capitalised key
 * would leave it null.
 */
data class FallbackLobbyMenuItem(

    @SerializedName("MenuId")
    val menuId: Int?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("MobileImageFile")
    val mobileImageFile: String?,

    @SerializedName("DesktopImageFile")
    val desktopImageFile: String?,

    @SerializedName("SortOrder")
    val sortOrder: Int?,

    @SerializedName("IsActive")
    val isActive: Boolean?,

    @SerializedName("CreateDate")
    val createDate: String?,

    @SerializedName("lastUpdated")
    val lastUpdated: String?,

    @SerializedName("Operator")
    val operator: FallbackLobbyOperatorResponse?
)
