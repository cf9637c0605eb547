/*
 * Contract for the suspending retrieval of user info for the account page.
 */
package com.jalvolia.accountplatform

import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo

interface UserInfoManager {

    suspend fun getUserInfo(): AccountPageUserInfo
}
