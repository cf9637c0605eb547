/*
 * Builds a redux middleware that turns navigation actions into calls on the NavController held in
 * the current NavigationState. Each action is first passed down the chain, then the state is read
 * and every matching type check runs; without a NavController most branches do nothing and pop
 * callbacks get false. Deeplink intents are debounced by their data string, resolved through the
 * link handler system, then routed to the nav graph, to opt-in handling or to the controller's own
 * deep link handling. One debounce instance is created per factory call and shared by all actions
 * through the returned middleware.
 */
package com.jalvolia.mobilebase.navigation.redux.middleware

import android.annotation.SuppressLint
import android.content.Intent
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.jalvolia.mobilebase.navigation.NavigationEnvironment
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher
import com.jalvolia.mobilebase.navigation.utils.Debounce
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Creates the middleware responsible for carrying out [NavigationActions]
 *
 * @param debounceDuration: duration to debounce DeepLink handling while still allowing [NavigationActions.Navigate]
 */
@SuppressLint("RestrictedApi")
fun createNavigationMiddleware(
    deeplinkDispatcher: DeeplinkDispatcher,
    linkHandlerSystem: LinkHandlerSystem,
    navigationEnvironment: NavigationEnvironment,
    debounceDuration: Long = 1000L,
): (Store<NavigationState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // Only HandleDeeplink consults this, so a repeated deeplink within the window is dropped while
    // plain Navigate actions are never delayed.
    val debounce = Debounce(delayMillis = debounceDuration)

    // Forwarding first means the reducer and later middleware have seen the action before
    // store.state is read below.
    return createMiddleware<NavigationState> { store, next, action ->
        next(action)

        val state = store.state
        val navController = state.navController

        if (action is NavigationActions.Navigate) {
            navController?.navigate(action.link, action.navOptions, action.navigatorExtras)
        }

        if (action is NavigationActions.NavigateDeepLinkRequest) {
            navController?.navigate(action.request, action.navOptions, action.navigatorExtras)
        }

        if (action is NavigationActions.NavigateAndMakeRoot) {
            navController?.navigate(action.link) {
                // Popping up to the graph's start destination inclusively empties the back stack,
                // so the link's destination becomes the new root.
                this.popUpTo(navController.graph.findStartDestination().id) {
                    this.inclusive = true
                }
            }
        }

        if (action is NavigationActions.NavigateToDeepLink) {
            deeplinkDispatcher.launch(action.link)
        }

        if (action is NavigationActions.HandleDeeplink) {
            // Debounce referral from the same deeplink link
            if (debounce.shouldProceed(action.intent.data.toString())) {
                // Only a non-null result from the link handler system is routed; a null result
                // ends handling of this deeplink.
                linkHandlerSystem?.handleLink(action.intent.data)?.let { url ->
                    // DEEPLINKS ARE SUPPORTED VIA THIS MIDDLEWARE,
                    // BUT ALSO USING THE LINK HANDLER SYSTEM.
                    val isSelfRedirect = navController?.graph?.hasDeepLink(url) == true

                    // Branches are tried in order: a URL the graph itself declares wins over the
                    // opt-in check, and anything else falls through to the default flow.
                    when {
                        // THE NAV GRAPH CAN HANDLE THE DEEPLINK ITSELF
                        isSelfRedirect -> {
                            val currentBackstackEntry = navController.currentBackStackEntry
                            val backstackMatch = currentBackstackEntry?.destination?.matchDeepLink(
                                NavDeepLinkRequest(url, null, null)
                            )?.destination
                            // Reads the Intent that the Navigation library stores on an entry
                            // opened from a deep link, to compare its URI with the new one.
                            val activityIntent = navController.currentBackStackEntry?.arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")

                            // Replaces rather than stacks: if the current entry came from a
                            // different URI, its destination matches the new URL, and that URI is
                            // an android-app link or has the same path segments, the entry is
                            // popped. For example, an entry from /items/5?a=1 receiving
                            // /items/5?a=2 is popped first. This check and the next are exclusive,
                            // one needing unequal data and the other equal.
                            if (activityIntent?.data != url && currentBackstackEntry?.destination == backstackMatch
                                && (activityIntent?.data?.scheme == "android-app" || activityIntent?.data?.pathSegments == url.pathSegments)) {
                                navController.popBackStack()
                            }

                            // IF THE CURRENT ENTRY WAS ALREADY OPENED FROM THIS LINK, POP IT BEFORE NAVIGATING AGAIN
                            if (activityIntent?.data == url) {
                                navController.popBackStack()
                            }

                            navController.navigate(url)
                        }

                        // OPT-IN LINKS
                        isOptInLink(url) -> {
                            handleOptInLinks(navigationEnvironment, store, url)
                        }


                        // DEFAULT FLOW.
                        else -> {
                            // Writes the translated URL back into the action's Intent, mutating
                            // it, so the NavController handles the resolved link rather than the
                            // incoming one.
                            action.intent.data = url
                            navController?.handleDeepLink(action.intent)
                        }
                    }
                }
            }
        }

        if (action is NavigationActions.NavigateUp) {
            // onSuccess runs only on a true result; a missing controller yields null and is
            // treated like a failed navigateUp.
            navController?.navigateUp().let {
                if (it == true) {
                    action.onSuccess()
                }
            }
        }

        if (action is NavigationActions.NavigateWithDirections) {
            navController?.navigate(action.navDirections as NavDirections, action.navOptions)
        }

        if (action is NavigationActions.NavigateWithDirectionsAndExtras) {
            navController?.navigate(action.navDirections, action.navigatorExtras)
        }

        if (action is NavigationActions.NavigateWithBuilder) {
            navController?.navigate(action.link, action.builder)
        }

        if (action is NavigationActions.AddOnDestinationChangedListener) {
            navController?.addOnDestinationChangedListener(action.listener)
        }

        if (action is NavigationActions.RemoveOnDestinationChangedListener) {
            navController?.removeOnDestinationChangedListener(action.listener)
        }

        if (action is NavigationActions.ClearBackStackEntry) {
            navController?.clearBackStack(action.route)
        }

        if (action is NavigationActions.PopBackStackTo) {
            val popResult = navController?.popBackStack(action.destination, action.inclusive)
            // A missing controller reports false, so the callback always receives a value.
            action.onPopBackStack(popResult ?: false)
        }

        if (action is NavigationActions.ClearBackStackEntryWithDestinationId) {
            navController?.clearBackStack(action.destinationId)
        }

        if (action is NavigationActions.PopBackStack) {
            val popResult = navController?.popBackStack()
            action.onPopBackStack(popResult ?: false)
        }
    }
}
