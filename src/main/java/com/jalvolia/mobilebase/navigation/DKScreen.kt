/*
 * Describes a navigation destination by its route and turns it into deep links, pairing each host
 * with each deep-link route. Each instance registers itself with ScreenStore when it is
 * constructed, so its screen name can be resolved later.
 */
package com.jalvolia.mobilebase.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

open class DKScreen(val route: String) {
    init {
        // Runs before the initializers below, but registerRoute reads only route, which is already
        // set; a later screen with the same route replaces this one in the store.
        ScreenStore.registerRoute(this)
    }
    open val deepLinkRoutes = listOf(route)
    open val customHosts: List<String> = listOf()

    private val listOfHosts = listOf("cs", "sb")

    open fun getScreenName(entry: NavBackStackEntry): String {
        // The entry is ignored by default, so a nested object such as MobileBaseScreen.Login
        // yields Login.
        return this::class.java.simpleName
    }

    @Suppress("SpreadOperator")
    fun buildDeepLinkPatterns(scheme: String): List<NavDeepLink> {
        return buildList {
            (customHosts + listOfHosts).forEach {
                addAll(
                    deepLinkRoutes.map { route ->

                        navDeepLink {
                            uriPattern = "$scheme://$it/$route"
                        }
                    },
                )
            }
        }
    }

    @Suppress("SpreadOperator")
    fun buildDeepLinkStringUrls(scheme: String): Array<String> {
        return buildList<String> {
            (customHosts + listOfHosts).forEach {
                addAll(
                    deepLinkRoutes.map { route ->
                        "$scheme://$it/$route"
                    },
                )
            }
        }.toTypedArray()
    }
}
