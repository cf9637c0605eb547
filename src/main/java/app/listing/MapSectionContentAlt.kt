/*
 * Second entry point with the same signature and body as MapSectionContent. Each map key names a
 * list of ListItem values, and the state holder is handed on unchanged.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.airbnb.android.showkase.ui.ShowkaseComponentGroupsScreen
import app.listing.model.ListItem
import app.listing.model.ListingState

/**
 * Same forwarding as MapSectionContent: ShowkaseComponentGroupsScreen receives the map, state, then navigator.
 */
@Composable
internal fun MapSectionContentAlt(
    groupedItemsAltMap: Map<String, List<ListItem>>,
    listingMutableState: MutableState<ListingState>,
    listingNavigator: NavController
) {
    // Passing the holder rather than its value keeps the callee on the same ListingState instance.
    ShowkaseComponentGroupsScreen(groupedItemsAltMap, listingMutableState, listingNavigator)
}
