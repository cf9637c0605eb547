/*
 * Holds settings for the channel switcher, with defaults of an unknown app and dark mode.
 */
package com.jalvolia.onedk.channelswitcher

data class ChannelSwitcherData(
    val appName: AppName = AppName.UNKNOWN,
    val webHostBaseUrl: String = "http://www.web-host.example/",
    val isDarkMode: Boolean = true,
    val shouldRoundLogoCorners: Boolean = true
)
