/*
 * Click handler for a ListingAction. It first resets flags through ClearFlagsUpdate, then picks a
 * navigation target from the action's ordinal.
 */
package app.listing

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListingAction
import app.listing.model.ListingState
import app.listing.model.update

internal class EnumActionHandler(
    private val viewModelState: MutableState<ListingState>,
    private val action: ListingAction,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        viewModelState.update(ClearFlagsUpdate)
        // Ordinals 0, 1 and 2 navigate to screens 1, 6 and 8. Any other ordinal only clears the
        // flags and does not navigate.
        when (action.ordinal) {
            0 -> navigateToScreen(navController, 1)
            1 -> navigateToScreen(navController, 6)
            2 -> navigateToScreen(navController, 8)
        }
    }
}
