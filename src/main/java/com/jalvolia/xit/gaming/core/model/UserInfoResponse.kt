package com.jalvolia.xit.gaming.core.model

import com.google.gson.annotations.SerializedName

/**
 * Response model with the user's account information.
 */
data class UserInfoResponse(

    @SerializedName("userId")
    val userId: Int?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("userKey")
    val userKey: String?,

    @SerializedName("emailAddress")
    val emailAddress: String?,

    @SerializedName("avatarUrl")
    val avatarUrl: String?,

    @SerializedName("accountBalance")
    val accountBalance: Double?,

    @SerializedName("pendingBonus")
    val pendingBonus: Double?,

    @SerializedName("frequentPlayerPoints")
    val frequentPlayerPoints: Int?,

    @SerializedName("localeId")
    val localeId: Int?,

    @SerializedName("notificationCount")
    val notificationCount: Int?,

    @SerializedName("isFirstTimeDepositor")
    val isFirstTimeDepositor: Boolean?,

    @SerializedName("canDeposit")
    val canDeposit: Boolean?,

    @SerializedName("isIdentityVerified")
    val isIdentityVerified: Boolean?,

    @SerializedName("accounts")
    val accounts: List<WalletAccount>?
)
