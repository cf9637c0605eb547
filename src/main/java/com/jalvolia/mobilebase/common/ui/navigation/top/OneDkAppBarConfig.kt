/*
 * Holds the settings the top app bar is built from: title, account and notification routes, app
 * name, brand partner and responsible gaming URLs, logo rounding, title mode and a tap handler.
 */
package com.jalvolia.mobilebase.common.ui.navigation.top

import com.jalvolia.onedk.channelswitcher.AppName

data class OneDkAppBarConfig(
    val title: String,
    val accountRoute: String,
    val notificationRoute: String,
    val appName: AppName,
    val responsibleGamingUrl: String = "",
    val brandPartnerUrl: String = "",
    val shouldRoundLogoCorners: Boolean = true,
    val oneDkTitleViewMode: OneDkTitleViewMode = OneDkTitleViewMode.TitleOnly,
    val onResponsibleGamingTapped: () -> Unit = {},
)
