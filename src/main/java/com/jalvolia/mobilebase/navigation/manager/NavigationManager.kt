package com.jalvolia.mobilebase.navigation.manager

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import com.jalvolia.mobilebase.navigation.NavigationState
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface providing functions that the app can use to notify the Navigation
 * environment to take an action.
 */
interface NavigationManager {

    /**
     * State of the Navigation redux store
     */
    val stateFlow: StateFlow<NavigationState>

    /*
    List of the actions that apps can dispatch to the NavigationManager
     */

    /**
     * Adds a listener to be called when the nav controller is associated with a view
     * and when the [androidx.navigation.NavDestination] changes.
     */
    fun addOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener)

    /**
     * Clears the backstack entry with the route set
     */
    fun clearBackStackEntry(route: String)

    /**
     * Clears the backstack entry with the destination id set
     */
    fun clearBackStackEntryWithDestinationId(destinationId: Int)

    /**
     * Handles the deeplink carried by the intent
     */
    fun handleDeeplink(intent: Intent)

    /**
     * Navigate to a destination using the route
     */
    fun navigate(link: String, builder: NavOptionsBuilder.() -> Unit)

    /**
     * Navigate to a destination using the route
     */
    fun navigate(
        link: String,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null
    )

    /**
     * Navigate to a destination using the NavDirections
     */
    fun navigate(navDirections: NavDirections, navOptions: NavOptions? = null)

    /**
     * Navigate to a destination using the NavDirections
     */
    fun navigate(navDirections: NavDirections, navigatorExtras: Navigator.Extras)

    /**
     * Navigate to a destination using the route and delete all the backstack
     */
    fun navigateAndMakeRoot(link: String)

    /**
     * Navigate to a destination using the NavDeeplinkRequest
     */
    fun navigateDeepLinkRequest(
        request: NavDeepLinkRequest,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null
    )

    /**
     * Navigate to a destination typically for deeplinks
     */
    fun navigateToDeepLink(link: String)

    /**
     * Navigates up one backstack entry
     */
    fun navigateUp(onSuccess: () -> Unit = {})

    /**
     * Pops the backstack
     */
    fun popBackStack(onPopBack: (Boolean) -> Unit = {})

    /**
     * Pops the backstack until the destination is reached
     */
    fun popBackStackTo(
        destination: String,
        inclusive: Boolean = false,
        onPopBack: (Boolean) -> Unit = {}
    )

    /**
     * Removes a listener from being called when the nav controller is
     * associated with a view and when the [androidx.navigation.NavDestination] changes.
     */
    fun removeOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener)

    /**
     * Sets a new [androidx.navigation.NavHostController] to be used
     */
    fun setNavHostController(navHostController: NavHostController?)
}
