package com.jalvolia.xit.gaming.core.redux.state

import androidx.navigation.NavController

/**
 * Navigation state that can contain a [NavController] as a state in the Redux Store.
 */
data class NavigationState(val navController: NavController? = null)
