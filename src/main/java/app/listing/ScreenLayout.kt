/*
 * Root layout of the listing screen. It builds a full-size Column with the ScreenColor background
 * and hosts ListingNavHost in it. All three grouped maps, the state holder and the navigator go to
 * ListingNavHost.
 */
package app.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.listing.model.LazyItem
import app.listing.model.ListGroup
import app.listing.model.ListItem
import app.listing.model.ListingState

@Composable
internal fun ScreenLayout(
    groupedByCategory: Map<String, List<ListItem>>,
    hiddenMapContent: Map<String, List<LazyItem>>,
    nestedGroupedItems: Map<String, List<ListGroup>>,
    viewModelState: MutableState<ListingState>,
    navController: NavController
) {
    val modifier = Modifier.fillMaxSize()
    // background is chained after fillMaxSize, so the color is drawn over the full available area
    // rather than only over the content's measured size.
    val modifier2 = modifier.background(ScreenColor)
    Column(
        modifier = modifier2
    ) {
        // ListingNavHost takes the navigator first, then the three maps in the order received,
        // then the state holder.
        ListingNavHost(
            navController,
            groupedByCategory,
            hiddenMapContent,
            nestedGroupedItems,
            viewModelState
        )
    }
}
