/*
 * Defines the bottom navigation bar entries as singleton BottomNavigationItem objects. Each pairs
 * a label, an icon drawable and a CasinoScreen route, so tapping a tab goes to that screen. The
 * Home route is also the initial value of the lobby's selected-tab state.
 */
package com.jalvolia.casino.navigation

import com.jalvolia.casino.R
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem
import com.jalvolia.mobilebase.navigation.utils.UiText

/**
 * Each nested object extends BottomNavigationItem, not this class, so the sealed class only groups
 * the items under one name.
 */
sealed class CasinoBottomNavItems {
    object Home : BottomNavigationItem(
        labelId = UiText.StringResource(R.string.bottom_navigation_home),
        iconId = R.drawable.ic_bottombar_home,
        navRoute = CasinoScreen.HomePage.route,
        topAppBarTitle = UiText.StringResource(R.string.bottom_navigation_home),
    )

    /**
     * Jackpots has two entries with the same label and title but a different icon and route, so
     * the selected and unselected looks are separate destinations.
     */
    object JackpotsTabUnselected : BottomNavigationItem(
        labelId = UiText.StringResource(R.string.bottom_navigation_jackpots),
        iconId = R.drawable.ic_bottombar_jackpots_tab,
        navRoute = CasinoScreen.JackpotsBottomNavUnselected.route,
        topAppBarTitle = UiText.StringResource(R.string.bottom_navigation_jackpots),
    )

    object JackpotsTabSelected : BottomNavigationItem(
        labelId = UiText.StringResource(R.string.bottom_navigation_jackpots),
        iconId = R.drawable.ic_bottombar_jackpots_tab_selected,
        navRoute = CasinoScreen.JackpotsBottomNavSelected.route,
        topAppBarTitle = UiText.StringResource(R.string.bottom_navigation_jackpots),
    )

    /**
     * Passes no topAppBarTitle, so the base class's default for that parameter applies.
     */
    object Leaderboards : BottomNavigationItem(
        labelId = UiText.StringResource(R.string.bottom_navigation_leaderboards),
        iconId = R.drawable.leaderboard,
        navRoute = CasinoScreen.LeaderBoards.route,
    )

    object Rewards : BottomNavigationItem(
        labelId = UiText.StringResource(R.string.bottom_navigation_promos),
        iconId = R.drawable.ic_bottombar_rewards,
        navRoute = CasinoScreen.Rewards.route,
        topAppBarTitle = UiText.StringResource(R.string.bottom_navigation_promos),
    )
}
