package com.jalvolia.accountplatform.accountpage.domain.model

/**
 * Model to encapsulate the account information for a user.
 *
 * @param isLoggedIn whether the user is currently logged in or not
 * @param userName provide the username if the user is logged in, else null
 * @param avatarUrl provide url of profile picture if uploaded, else null
 */
public data class AccountInfo(
    val isLoggedIn: Boolean = false,
    val userName: String? = null,
    val avatarUrl: String? = null,
)
