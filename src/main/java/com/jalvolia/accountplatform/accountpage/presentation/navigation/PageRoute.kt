/*
 * Sealed route contract; implementers share this package and module and expose route.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

sealed interface PageRoute {

    val route: String
}
