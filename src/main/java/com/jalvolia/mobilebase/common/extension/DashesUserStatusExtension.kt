/*
 * Maps the Dashes user status to account-page user info, passing a name and avatar only when a
 * user is available.
 */
package com.jalvolia.mobilebase.common.extension

import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.dashes.repository.DashesUserStatus

internal fun DashesUserStatus.toAccountPageUserInfo(): AccountPageUserInfo {
    return when (val userStatus = this) {
        // The first argument is true only for RequestFailed; the awaiting and logged-out states
        // both pass false.
        DashesUserStatus.AwaitingRequest -> AccountPageUserInfo(false)
        DashesUserStatus.LoggedOut -> AccountPageUserInfo(false)
        is DashesUserStatus.RequestFailed -> AccountPageUserInfo(true)
        is DashesUserStatus.UserAvailable -> AccountPageUserInfo(
            false,
            userStatus.dashesUser.username,
            userStatus.dashesUser.avatarUrl
        )
    }
}
