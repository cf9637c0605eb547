/*
 * Each subclass wraps exactly one value: a user profile, balance, notification or channel switcher
 * data, a flag, a title, a location string or a URL. Because the parent is sealed, a when over it
 * can cover every case without an else branch.
 */
package com.jalvolia.onedk

import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.UserInfo

/**
 * Subclasses can only be declared in this package and module, so the set of cases stays fixed for
 * exhaustive matching.
 */
sealed class GlobalHeaderPayload {

    data class UserInfoPayload(val data: UserInfo) : GlobalHeaderPayload()

    data class BalancePayload(val data: BalanceData) : GlobalHeaderPayload()

    data class NotificationPayload(val data: NotificationData) : GlobalHeaderPayload()

    data class IsDarkModelPayload(val data: Boolean) : GlobalHeaderPayload()

    data class PageTitlePayload(val data: String) : GlobalHeaderPayload()

    data class UpdateGeoLocation(val data: String) : GlobalHeaderPayload()

    data class ChannelSwitcherPayload(val data: ChannelSwitcherData) : GlobalHeaderPayload()

    data class SetHeaderChannelChangerUrl(val url: String) : GlobalHeaderPayload()

    data class OpenChannelChanger(val isOpen: Boolean) : GlobalHeaderPayload()
}
