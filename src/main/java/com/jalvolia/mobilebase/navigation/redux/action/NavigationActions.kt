package com.jalvolia.mobilebase.navigation.redux.action

import android.content.Intent
import com.jalvolia.redux.Action
import java.io.Serializable
import kotlin.jvm.functions.Function1
import z4.a0_2
import z4.c0_2
import z4.f0_2
import z4.j_2
import z4.q_2
import z4.u_2
import z4.y_2

sealed interface NavigationActions : Action {

    /**
     * Rebuilt on each read. this::class is the concrete action, so each action's "Action" value is
     * its own simple class name.
     */
    val props: Map<String, Serializable> get() {
        return mapOf(
            "Action" to this::class.java.simpleName,
        )
    }

    /**
     * Adds a "route" key to props. With +, the right-hand map wins on a clash. Example:
     * Navigate("home") gives {"Action"="Navigate", "route"="home"}.
     */
    fun toProps(route: String) = props.toMutableMap() + mapOf("route" to route)

    /**
     * Default for actions with no route-like String. Subclasses holding a link, route or
     * destination override this to add it.
     */
    fun toProps() = props

    data class HandleDeeplink(val intent: Intent) : NavigationActions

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
         * The id becomes text to fit the String "route" entry, e.g. 42 becomes "42".
         */
        override fun toProps() = toProps(destinationId.toString())
    }

    data class SetNavHostController(val navHostController: y_2?) : NavigationActions

    data class Navigate(
        val link: String,
        val navOptions: a0_2? = null,
        val navigatorExtras: f0_2.a_2? = null,
    ) : NavigationActions {
        override fun toProps() = toProps(link)
    }

    data class NavigateWithDirections(
        val navDirections: u_2,
        val navOptions: a0_2? = null,
    ) : NavigationActions

    data class NavigateWithDirectionsAndExtras(
        val navDirections: u_2,
        val navigatorExtras: f0_2.a_2,
    ) : NavigationActions

    data class NavigateDeepLinkRequest(
        val request: q_2,
        val navOptions: a0_2? = null,
        val navigatorExtras: f0_2.a_2? = null,
    ) : NavigationActions {
        /**
         * Only request.a's string form is kept; options and extras are left out.
         */
        override fun toProps() = toProps(request.a.toString())
    }

    data class AddOnDestinationChangedListener(val listener: j_2.c_2) : NavigationActions

    data class RemoveOnDestinationChangedListener(val listener: j_2.c_2) : NavigationActions

    data class NavigateWithBuilder(
        val link: String,
        val builder: Function1<c0_2, Unit>
    ) : NavigationActions {
        override fun toProps() = toProps(link)
    }
}
