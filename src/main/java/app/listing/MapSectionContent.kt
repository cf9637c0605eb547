/*
 * Shows the ListItem lists grouped by String key through ShowkaseComponentGroupsScreen. The map,
 * the state holder and the navigator are passed on in the order they are received.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.airbnb.android.showkase.ui.ShowkaseComponentGroupsScreen
import app.listing.model.ListItem
import app.listing.model.ListingState

/**
 * Forwards to ShowkaseComponentGroupsScreen; adds no logic.
 */
@Composable
internal fun MapSectionContent(
    groupedItemsMap: Map<String, List<ListItem>>,
    listingStateProvider: MutableState<ListingState>,
    listingNavigator: NavController
) {
    // The MutableState holder itself is passed, not its current value, so the callee works on the
    // same state instance as the caller.
    ShowkaseComponentGroupsScreen(groupedItemsMap, listingStateProvider, listingNavigator)
}
