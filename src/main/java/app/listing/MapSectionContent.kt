package app.listing

import androidx.appcompat.widget.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListItem
import app.listing.model.ListingState

/**
 * Forwards to n_2.a with the map moved to last position; adds no logic.
 */
@Composable
internal fun MapSectionContent(
    groupedItemsMap: Map<String, List<ListItem>>,
    listingStateProvider: MutableState<ListingState>,
    listingNavigator: NavController
) {
    n_2.a(listingStateProvider, listingNavigator, groupedItemsMap)
}
