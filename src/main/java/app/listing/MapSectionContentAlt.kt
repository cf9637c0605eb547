package app.listing

import androidx.appcompat.widget.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListItem
import app.listing.model.ListingState

/**
 * Same forwarding as MapSectionContent: n_2.a receives state, navigator, then the map.
 */
@Composable
internal fun MapSectionContentAlt(
    groupedItemsAltMap: Map<String, List<ListItem>>,
    listingMutableState: MutableState<ListingState>,
    listingNavigator: NavController
) {
    n_2.a(listingMutableState, listingNavigator, groupedItemsAltMap)
}
