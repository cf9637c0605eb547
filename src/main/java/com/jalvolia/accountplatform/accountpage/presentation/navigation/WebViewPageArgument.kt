package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * This function is used in the navigation graph to define that the `WebViewPage` argument should be of type String
 * and is optional (nullable).
 */
internal object WebViewPageArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Nullable can only be set on types that accept null; StringType does, while a primitive
        // type would fail here.
        navArgument.nullable = true
        navArgument.type = NavType.StringType
    }
}
