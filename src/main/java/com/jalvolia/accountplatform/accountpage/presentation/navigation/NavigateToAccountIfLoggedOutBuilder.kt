/*
 * Navigation options lambda that pops the back stack up to destination id 0.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToAccountIfLoggedOutBuilder : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
