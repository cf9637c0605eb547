/*
 * Shows the grouped ListGroup map through GroupListScreen.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListGroup
import app.listing.model.ListingState

@Composable
fun GroupListContent(
    nestedGroupedItems: Map<String, List<ListGroup>>,
    viewModelState: MutableState<ListingState>,
    navController: NavController
) {
    // The callee takes state and navigator first and the map last, so the arguments are reordered.
    GroupListScreen(viewModelState, navController, nestedGroupedItems)
}
