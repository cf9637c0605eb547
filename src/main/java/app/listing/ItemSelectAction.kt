/*
 * Selection handler for one item. It writes the item's fields into the shared state, then
 * navigates to screen 3.
 */
package app.listing

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListItem
import app.listing.model.ListingState
import app.listing.model.update

internal class ItemSelectAction(
    private val viewModelState: MutableState<ListingState>,
    private val navController: NavController,
    private val item: ListItem
) : Function0<Unit> {
    override fun invoke() {
        // The state update runs before navigation, so the state already holds the item's values
        // when navigateToScreen is called.
        viewModelState.update(SetItemUpdate(item))
        navigateToScreen(navController, 3)
    }
}
