/*
 * Shows the LazyItem lists keyed by String through SectionListScreen from the shared package.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.LazyItem
import app.listing.model.ListingState
import shared.SectionListScreen

@Composable
internal fun SectionListContent(
    hiddenMapContent: Map<String, List<LazyItem>>,
    listingState: MutableState<ListingState>,
    listingNavigator: NavController
) {
    // The callee expects state, then navigator, then the map, so the map moves from first to last.
    SectionListScreen(listingState, listingNavigator, hiddenMapContent)
}
