/*
 * Declares the closed set of Redux actions for the global header. Parameterless objects signal
 * taps or commands, while data classes carry a value to set. Because the interface is sealed, a
 * when over GlobalHeaderActions can be exhaustive without an else branch.
 */
package com.jalvolia.onedk

import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.redux.Action

sealed interface GlobalHeaderActions : Action {
    /**
     * Objects are singletons with no payload, so every dispatch of one compares equal to any
     * other.
     */
    object ScrollToTop : GlobalHeaderActions
    object OnLoginTapped : GlobalHeaderActions
    object OnChannelSwitcherTapped : GlobalHeaderActions
    /**
     * Data classes compare by their properties, so two actions with the same url are equal.
     */
    data class SetHeaderChannelChangerUrl(val url: String) : GlobalHeaderActions
    object OnNotificationBellTapped : GlobalHeaderActions
    object OnBalanceTapped : GlobalHeaderActions
    object OnProfileTapped : GlobalHeaderActions
    object OnResponsibleGamingTapped : GlobalHeaderActions
    data class LaunchDeeplink(val url: String) : GlobalHeaderActions
    /**
     * needsRebroadcast defaults to false when omitted, as it also does on SetShowPip, SetHidePip,
     * SetWiggling and SetChannelChangerWebAppReady.
     */
    data class SetDrawerOpenState(val isOpen: Boolean, val needsRebroadcast: Boolean = false) : GlobalHeaderActions
    data class SetChannelSwitcherData(val channelSwitcherData: ChannelSwitcherData) : GlobalHeaderActions
    data class SetNotificationData(val notificationData: NotificationData) : GlobalHeaderActions
    data class SetBalanceData(val balanceData: BalanceData) : GlobalHeaderActions
    data class UpdateGeoLocation(val geoLocation: String) : GlobalHeaderActions
    data class SetUserInfo(val userInfo: UserInfo) : GlobalHeaderActions
    data class SetPageTitle(val pageTitle: String) : GlobalHeaderActions
    data class SetShowPip(val pipValue: String, val needsRebroadcast: Boolean = false) : GlobalHeaderActions
    /**
     * Unlike SetShowPip, it carries no pip value, only the flag.
     */
    data class SetHidePip(val needsRebroadcast: Boolean = false) : GlobalHeaderActions
    data class SetIsDarkMode(val isDarkMode: Boolean) : GlobalHeaderActions
    data class SetWiggling(val isWiggling: Boolean, val needsRebroadcast: Boolean = false) : GlobalHeaderActions
    data class SetChannelChangerWebViewHasErrors(val hasErrors: Boolean) : GlobalHeaderActions
    data class SetChannelChangerWebAppReady(val isReady: Boolean, val needsRebroadcast: Boolean = false) : GlobalHeaderActions
}
