/*
 * Forwards the navigator and the shared state holder, in that order, to ListingNavContent without
 * any other work.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.listing.model.ListingState

@Composable
fun StatefulContent(
    viewModelState: MutableState<ListingState>,
    navController: NavController
) {
    ListingNavContent(navController, viewModelState)
}
