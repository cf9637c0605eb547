/*
 * Gathers everything the header shows into one immutable value. A change is made with copy,
 * replacing only the affected fields, and equality compares every property.
 */
package com.jalvolia.onedk

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherState
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.UserInfo

data class GlobalHeaderState(
    val userInfo: UserInfo,
    val balanceData: BalanceData,
    val notificationData: NotificationData,
    val channelSwitcherData: ChannelSwitcherData,
    val channelSwitcherState: ChannelSwitcherState = ChannelSwitcherState(),
    val isDarkMode: Boolean,
    val pageTitle: String,
    val appHost: DKMobileBaseAppHost,
    val isLocalDebug: Boolean,
    val experiments: Map<String, String>,
    val remoteConfig: Map<String, String>,
    val isChannelChangerEnabled: Boolean
)
