/*
 * Holds the house rules page's current route, empty by default.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class HouseRulesPageState(
    val currentRoute: String = "",
)
