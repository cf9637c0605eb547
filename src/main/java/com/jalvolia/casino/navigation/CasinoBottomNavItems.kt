package com.jalvolia.casino.navigation

import com.jalvolia.casino.R
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem
import com.jalvolia.mobilebase.navigation.utils.UiText

sealed class CasinoBottomNavItems {
    object Home : BottomNavigationItem(
        title = UiText.StringResource(R.string.bottom_navigation_home),
        icon = R.drawable.ic_bottombar_home,
        route = CasinoScreen.HomePage.route,
        contentDescription = UiText.StringResource(R.string.bottom_navigation_home),
    )

    object JackpotsTabUnselected : BottomNavigationItem(
        title = UiText.StringResource(R.string.bottom_navigation_jackpots),
        icon = R.drawable.ic_bottombar_jackpots_tab,
        route = CasinoScreen.JackpotsBottomNavUnselected.route,
        contentDescription = UiText.StringResource(R.string.bottom_navigation_jackpots),
    )

    object JackpotsTabSelected : BottomNavigationItem(
        title = UiText.StringResource(R.string.bottom_navigation_jackpots),
        icon = R.drawable.ic_bottombar_jackpots_tab_selected,
        route = CasinoScreen.JackpotsBottomNavSelected.route,
        contentDescription = UiText.StringResource(R.string.bottom_navigation_jackpots),
    )

    object Leaderboards : BottomNavigationItem(
        title = UiText.StringResource(R.string.bottom_navigation_leaderboards),
        icon = R.drawable.leaderboard,
        route = CasinoScreen.LeaderBoards.route,
    )

    object Rewards : BottomNavigationItem(
        title = UiText.StringResource(R.string.bottom_navigation_promos),
        icon = R.drawable.ic_bottombar_rewards,
        route = CasinoScreen.Rewards.route,
        contentDescription = UiText.StringResource(R.string.bottom_navigation_promos),
    )
}
