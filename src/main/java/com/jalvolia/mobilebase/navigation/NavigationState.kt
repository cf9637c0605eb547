/*
 * Navigation state holding a NavController, which may be null.
 */
package com.jalvolia.mobilebase.navigation

import androidx.navigation.NavController

data class NavigationState(
    val navController: NavController?,
)
