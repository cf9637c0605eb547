/*
 * Pairs a navigation link with a deep link; only appendPreviousRoute defaults true.
 */
package com.jalvolia.xit.gaming.core.redux.action

data class NavigationParams(
    val navigationLink: String,
    val deepLink: String,
    val appendPreviousRoute: Boolean = true,
    val isSingleTop: Boolean = false,
    val isSwitcherNavigation: Boolean = false,
)
