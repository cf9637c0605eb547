package com.jalvolia.networking.profile

import java.math.BigDecimal

/**
 * Container for basic user profile information.
 */
data class DashesUserResponse(
    val userId: Long,
    val userKey: String,
    val username: String,
    val displayName: String,
    val emailAddress: String,
    val localeId: Int,
    val avatarUrl: String,
    val accountBalance: BigDecimal,
    val profileAvatarUrl: String,
    val frequentPlayerPoints: Int,
    val accounts: List<Account> = listOf()
)
