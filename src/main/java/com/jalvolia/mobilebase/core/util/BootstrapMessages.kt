/*
 * Holds the fixed context messages attached to bootstrap tracking events: a retry click,
 * navigation to a route, and the no-network screen being shown.
 */
package com.jalvolia.mobilebase.core.util

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

internal sealed class BootstrapMessages {
    object RetryClicked : ContextMessage("Retry clicked in no network screen, Retrying bootstrap")

    class Navigation(route: String) : ContextMessage("Navigated to $route")

    class NoNetworkShown(context: String) : ContextMessage("For $context")
}
