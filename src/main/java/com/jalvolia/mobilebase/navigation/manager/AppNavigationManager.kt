/*
 * Turns each navigation request into a redux action and dispatches it to a store built from the
 * environment's initial state and middleware. The reducer reacts only to SetNavHostController,
 * storing the controller in NavigationState, and leaves state unchanged for every other action, so
 * their navigation work is left to the middleware. Callers observe state through stateFlow.
 * Callbacks such as onSuccess or onPopBack travel inside the actions and are not invoked here.
 */
package com.jalvolia.mobilebase.navigation.manager

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import com.jalvolia.mobilebase.navigation.NavigationEnvironment
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation manager that dispatches navigation actions to a redux store.
 */
class AppNavigationManager(navigationEnvironment: NavigationEnvironment) : NavigationManager {

    /**
     * Middleware is spread into applyMiddleware in list order. The reducer copies the action's
     * controller into state, null included, and returns the same state object for any other
     * action.
     */
    private val store = createStore(
        reducer = { state: NavigationState, action: Action ->
            when (action) {
                is NavigationActions.SetNavHostController -> state.copy(navController = action.navHostController)
                else -> state
            }
        },
        initialState = navigationEnvironment.initialState,
        enhancer = applyMiddleware(*navigationEnvironment.middleware.toTypedArray())
    )

    /**
     * Navigation StateFlow that wraps the redux StateFlow
     */
    override val stateFlow: StateFlow<NavigationState> = store.stateFlow

    /**
     * Dispatcher that wraps the redux dispatch
     */
    private val dispatch = store.dispatch

    override fun addOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener) =
        dispatch(NavigationActions.AddOnDestinationChangedListener(listener))

    override fun clearBackStackEntry(route: String) =
        dispatch(NavigationActions.ClearBackStackEntry(route))

    override fun clearBackStackEntryWithDestinationId(destinationId: Int) =
        dispatch(NavigationActions.ClearBackStackEntryWithDestinationId(destinationId))

    override fun handleDeeplink(intent: Intent) =
        dispatch(NavigationActions.HandleDeeplink(intent))

    /**
     * Null options and extras are forwarded as null inside the action. When a caller omits them,
     * the interface defaults supply those nulls.
     */
    override fun navigate(link: String, navOptions: NavOptions?, extras: Navigator.Extras?) =
        dispatch(NavigationActions.Navigate(link, navOptions, extras))

    override fun navigateAndMakeRoot(link: String) =
        dispatch(NavigationActions.NavigateAndMakeRoot(link))

    override fun navigateDeepLinkRequest(
        request: NavDeepLinkRequest,
        navOptions: NavOptions?,
        extras: Navigator.Extras?
    ) = dispatch(NavigationActions.NavigateDeepLinkRequest(request, navOptions, extras))

    override fun navigateToDeepLink(link: String) =
        dispatch(NavigationActions.NavigateToDeepLink(link))

    /**
     * onSuccess is only carried in the action, so whether and when it runs depends on whatever
     * handles NavigateUp.
     */
    override fun navigateUp(onSuccess: () -> Unit) =
        dispatch(NavigationActions.NavigateUp(onSuccess))

    override fun popBackStack(onPopBack: (Boolean) -> Unit) =
        dispatch(NavigationActions.PopBackStack(onPopBack))

    /**
     * The callback's Boolean is produced by whatever handles PopBackStackTo, not by this class.
     */
    override fun popBackStackTo(destination: String, inclusive: Boolean, onPopBack: (Boolean) -> Unit) =
        dispatch(NavigationActions.PopBackStackTo(destination, inclusive, onPopBack))

    override fun removeOnDestinationChangedListener(listener: NavController.OnDestinationChangedListener) =
        dispatch(NavigationActions.RemoveOnDestinationChangedListener(listener))

    /**
     * Passing null stores a null controller in state. This is the only call here whose action
     * changes stateFlow's value.
     */
    override fun setNavHostController(navHostController: NavHostController?) =
        dispatch(NavigationActions.SetNavHostController(navHostController))

    /**
     * Each navigate overload maps to its own action type, so handlers tell the calls apart by
     * action class.
     */
    override fun navigate(navDirections: NavDirections, navOptions: NavOptions?) =
        dispatch(NavigationActions.NavigateWithDirections(navDirections, navOptions))

    override fun navigate(navDirections: NavDirections, navigatorExtras: Navigator.Extras) =
        dispatch(NavigationActions.NavigateWithDirectionsAndExtras(navDirections, navigatorExtras))

    override fun navigate(link: String, builder: NavOptionsBuilder.() -> Unit) =
        dispatch(NavigationActions.NavigateWithBuilder(link, builder))
}
