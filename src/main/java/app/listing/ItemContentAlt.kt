package app.listing

import androidx.compose.runtime.Composable
import app.listing.model.ListItem
import common.ListItemCard

/**
 * Card rendering of an item via ListItemCard, unlike ItemContent's row.
 */
@Composable
internal fun ItemContentAlt(item: ListItem) {
    ListItemCard(item)
}
