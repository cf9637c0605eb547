/*
 * Defines the navigation actions sent through the redux-style Action type, each a data class
 * holding the arguments of one navigation call: a link, options, extras, a callback or a listener.
 * Every action can describe itself as a map of serializable properties. The shared props getter
 * names the concrete class, and actions tied to a target override toProps() to add that target
 * under the "route" key.
 */
package com.jalvolia.mobilebase.navigation.redux.action

import android.content.Intent
import com.jalvolia.redux.Action
import java.io.Serializable
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController

sealed interface NavigationActions : Action {

    /**
     * Built anew on each access; the value is the concrete subclass's simple name, e.g. "Navigate"
     * for a Navigate instance.
     */
    val props: Map<String, Serializable> get() {
        return mapOf(
            "Action" to this::class.java.simpleName,
        )
    }

    /**
     * Map plus returns a new map and leaves props unchanged, so Navigate("home") yields
     * Action=Navigate and route=home.
     */
    fun toProps(route: String) = props.toMutableMap() + mapOf("route" to route)

    /**
     * The form without a route, kept by actions with no single target, such as NavigateUp or
     * HandleDeeplink.
     */
    fun toProps() = props

    data class HandleDeeplink(val intent: Intent) : NavigationActions

    /**
     * onSuccess defaults to an empty lambda, so callers may leave it out.
     */
    data class NavigateUp(val onSuccess: () -> Unit = {}) : NavigationActions

    data class PopBackStack(val onPopBackStack: Function1<Boolean, Unit>) : NavigationActions

    data class PopBackStackTo(
        val destination: String,
        val inclusive: Boolean = false,
        val onPopBackStack: Function1<Boolean, Unit>
    ) : NavigationActions {
        override fun toProps() = toProps(destination)
    }

    data class NavigateAndMakeRoot(val link: String) : NavigationActions {
        override fun toProps() = toProps(link)
    }

    data class NavigateToDeepLink(val link: String) : NavigationActions {
        override fun toProps() = toProps(link)
    }

    data class ClearBackStackEntry(val route: String) : NavigationActions {
        override fun toProps() = toProps(route)
    }

    data class ClearBackStackEntryWithDestinationId(val destinationId: Int) : NavigationActions {
        /**
         * The numeric id is turned into text for the route key, so 42 becomes "42".
         */
        override fun toProps() = toProps(destinationId.toString())
    }

    /**
     * The controller is nullable, so this action can carry null as well as a host.
     */
    data class SetNavHostController(val navHostController: NavHostController?) : NavigationActions

    data class Navigate(
        val link: String,
        val navOptions: NavOptions? = null,
        val navigatorExtras: Navigator.Extras? = null,
    ) : NavigationActions {
        override fun toProps() = toProps(link)
    }

    /**
     * No toProps override, so only the Action name is reported and the directions are not
     * included.
     */
    data class NavigateWithDirections(
        val navDirections: NavDirections,
        val navOptions: NavOptions? = null,
    ) : NavigationActions

    data class NavigateWithDirectionsAndExtras(
        val navDirections: NavDirections,
        val navigatorExtras: Navigator.Extras,
    ) : NavigationActions

    data class NavigateDeepLinkRequest(
        val request: NavDeepLinkRequest,
        val navOptions: NavOptions? = null,
        val navigatorExtras: Navigator.Extras? = null,
    ) : NavigationActions {
        /**
         * Only request.uri's string form is kept; options and extras are left out.
         */
        override fun toProps() = toProps(request.uri.toString())
    }

    data class AddOnDestinationChangedListener(val listener: NavController.OnDestinationChangedListener) : NavigationActions

    data class RemoveOnDestinationChangedListener(val listener: NavController.OnDestinationChangedListener) : NavigationActions

    /**
     * The builder lambda is left out of the properties; only the link is reported as the route.
     */
    data class NavigateWithBuilder(
        val link: String,
        val builder: Function1<NavOptionsBuilder, Unit>
    ) : NavigationActions {
        override fun toProps() = toProps(link)
    }
}
