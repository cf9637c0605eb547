/*
 * User details for the account page; defaults mean no failure, empty name, no avatar.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class AccountPageUserInfo(
    val isRequestFailed: Boolean = false,
    val displayName: String = "",
    val avatarUrl: String? = null,
)
