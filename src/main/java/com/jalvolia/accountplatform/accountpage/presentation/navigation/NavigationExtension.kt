package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Pops up to the top of the navigation stack, up to the specified [route].
 *
 * @param route The route to pop up to.
 */
fun NavOptionsBuilder.popUpToTop(route: String) {
    // Pops every destination above route. For a stack A, route, C, D, this leaves A and route.
    popUpTo(route) {
        // With inclusive false, the route's own destination stays on the stack.
        inclusive = false
    }
}
