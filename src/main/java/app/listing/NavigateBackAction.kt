/*
 * Invoking this object calls navigateTo with the stored navigator and the fixed value 7.
 */
package app.listing

import androidx.navigation.NavHostController

class NavigateBackAction(
    val navigator: NavHostController
) : () -> Unit {
    override fun invoke() {
        navigateTo(navigator, 7)
    }
}
