/*
 * Names the tracked UI actions. Each constant holds a camelCase string in stringValue, which
 * differs from the constant's own name.
 */
package com.jalvolia.onedk.tracking

enum class TrackingEventNames(val stringValue: String) {
    LOGIN_TAPPED("loginTapped"),
    BALANCE_TAPPED("balanceTapped"),
    PROFILE_TAPPED("profileTapped"),
    NOTIFICATION_TAPPED("notificationTapped"),
    CHANNEL_SWITCHER_TAPPED("channelSwitcherTapped"),
    RESPONSIBLE_GAMING_TAPPED("responsibleGamingTapped"),
    DEEPLINK_NAVIGATED("deeplinkNavigated")
}
