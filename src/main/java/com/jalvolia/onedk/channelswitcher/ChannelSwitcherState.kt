/*
 * Immutable snapshot of the channel switcher's UI flags and values; every field has a default, so
 * the no-argument constructor yields the starting state.
 */
package com.jalvolia.onedk.channelswitcher

data class ChannelSwitcherState(
    val hasWebViewErrors: Boolean = false,
    val isWebAppReady: Boolean = false,
    val isDrawerOpen: Boolean = false,
    val urlOverride: String = "",
    val isShowPip: Boolean = false,
    val pipValue: String = "",
    val isWiggling: Boolean = false,
    val scrollToTopTick: Int = 0,
)
