/*
 * Exposes a NavigationManager to the UI through an Android ViewModel, forwarding every call and
 * the state flow unchanged to the injected manager. Because the class implements NavigationManager
 * itself, callers can use it wherever that interface is expected, while the ViewModel keeps the
 * manager across configuration changes. It adds no state or logic of its own, so null handling,
 * callback timing and deep-link parsing are all decided by the wrapped manager.
 */
package com.jalvolia.mobilebase.navigation.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager

import kotlinx.coroutines.flow.StateFlow

import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator

class NavigationViewModel(private val navManager: NavigationManager) : ViewModel(), NavigationManager {

    /**
     * Same StateFlow instance as the manager's, so collectors see every state the manager emits
     * rather than a snapshot taken at construction.
     */
    override val stateFlow: StateFlow<NavigationState> = navManager.stateFlow

    /**
     * A null controller is passed through as is; what null means is up to the manager.
     */
    override fun setNavHostController(navHostController: NavHostController?) {
        navManager.setNavHostController(navHostController)
    }

    override fun handleDeeplink(intent: Intent) {
        navManager.handleDeeplink(intent)
    }

    override fun addOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener) {
        navManager.addOnDestinationChangedListener(listener)
    }

    override fun removeOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener) {
        navManager.removeOnDestinationChangedListener(listener)
    }

    /**
     * Two overloads navigate by link: this one takes prebuilt options and extras, the next a
     * NavOptionsBuilder lambda, and both go straight to the matching manager overload.
     */
    override fun navigate(link: String, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        navManager.navigate(link, navOptions, navigatorExtras)
    }

    override fun navigate(link: String, builder: NavOptionsBuilder.() -> Unit) {
        navManager.navigate(link, builder)
    }

    override fun navigateDeepLinkRequest(
        request: NavDeepLinkRequest,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        navManager.navigateDeepLinkRequest(request, navOptions, navigatorExtras)
    }

    override fun navigateAndMakeRoot(link: String) {
        navManager.navigateAndMakeRoot(link)
    }

    override fun navigateToDeepLink(link: String) {
        navManager.navigateToDeepLink(link)
    }

    override fun navigate(navDirections: NavDirections, navOptions: NavOptions?) {
        navManager.navigate(navDirections, navOptions)
    }

    override fun navigate(navDirections: NavDirections, navigatorExtras: Navigator.Extras) {
        navManager.navigate(navDirections, navigatorExtras)
    }

    /**
     * onSuccess is handed to the manager, which decides when or whether it runs.
     */
    override fun navigateUp(onSuccess: () -> Unit) {
        navManager.navigateUp(onSuccess)
    }

    override fun popBackStack(onPopBack: (Boolean) -> Unit) {
        navManager.popBackStack(onPopBack)
    }

    /**
     * destination, inclusive and the Boolean callback are forwarded unchanged, so pop semantics
     * are whatever the manager implements.
     */
    override fun popBackStackTo(destination: String, inclusive: Boolean, onPopBack: (Boolean) -> Unit) {
        navManager.popBackStackTo(destination, inclusive, onPopBack)
    }

    override fun clearBackStackEntry(route: String) {
        navManager.clearBackStackEntry(route)
    }

    override fun clearBackStackEntryWithDestinationId(destinationId: Int) {
        navManager.clearBackStackEntryWithDestinationId(destinationId)
    }
}
