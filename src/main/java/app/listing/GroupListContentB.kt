/*
 * Shows the ListGroup map keyed by String through GroupsScreen from the groups package.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListGroup
import app.listing.model.ListingState
import groups.GroupsScreen

@Composable
internal fun GroupListContentB(
    listingGroupedByConfig: Map<String, List<ListGroup>>,
    listingsMutableState: MutableState<ListingState>,
    listingNavigator: NavController
) {
    // GroupsScreen takes the state holder, then the navigator, then the map, which differs from
    // this function's own parameter order.
    GroupsScreen(listingsMutableState, listingNavigator, listingGroupedByConfig)
}
