/*
 * Click handler that depends on how many groups there are. If the state shows carousel loading, it
 * only clears the state. Otherwise it applies GroupsUpdate and navigates: to screen 5 when there
 * is exactly one group, and to screen 8 otherwise.
 */
package app.listing

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.GroupsUpdate
import app.listing.model.ListGroup
import app.listing.model.ListingState
import app.listing.model.clear
import app.listing.model.update

private class ToggleVisibilityAction(
    private val viewModelState: MutableState<ListingState>,
    private val navController: NavController,
    private val nestedGroupedItems: Map<String, List<ListGroup>>
) : Function0<Unit> {
    override fun invoke() {
        var isOnlyGroup = false
        // Only a map with exactly one key counts as a single group. An empty map goes the same way
        // as a map with several keys, for example 3 keys leads to screen 8.
        if (nestedGroupedItems.size == 1) {
            isOnlyGroup = true
        }
        val state = viewModelState.value
        // While loading, the handler does not navigate at all; it only clears.
        if (state.isCarouselLoading) {
            viewModelState.clear()
        } else {
            // Both branches apply the same update, and only the target screen depends on the group
            // count.
            if (isOnlyGroup) {
                viewModelState.update(GroupsUpdate)
                navigateToScreen(navController, 5)
            } else {
                viewModelState.update(GroupsUpdate)
                navigateToScreen(navController, 8)
            }
        }
    }
}
