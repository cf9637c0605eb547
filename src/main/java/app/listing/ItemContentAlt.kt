package app.listing

import androidx.compose.runtime.Composable
import app.listing.model.ListItem
import com.airbnb.android.showkase.ui.BasicComponentCard

/**
 * Card rendering of an item via BasicComponentCard, unlike ItemContent's row.
 */
@Composable
internal fun ItemContentAlt(item: ListItem) {
    BasicComponentCard(item)
}
