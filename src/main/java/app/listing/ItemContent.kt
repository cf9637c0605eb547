/*
 * Shows one ListItem as a row by delegating to ListItemRow.
 */
package app.listing

import androidx.compose.runtime.Composable
import app.listing.model.ListItem

@Composable
internal fun ItemContent(listingItem: ListItem) {
    ListItemRow(listingItem)
}
