/*
 * Draws one listing entry: it looks up the item by index, shows its label, then shows its card.
 * The card's selection runs an ItemSelectAction bound to the shared listing state, the navigator
 * and that item.
 */
package app.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.listing.model.ListItem
import app.listing.model.ListingState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

// Renders one list item: its label followed by its card.
internal class LazyItemRenderer(
    private val items: List<ListItem>,
    private val state: MutableState<ListingState>,
    private val navigator: NavHostController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is not below items.size; LazyListBuilder only passes indices from 0 to
        // items.size - 1.
        val item = items[index]

        ComponentLabel(item.label)
        MetadataCard(
            selectable = item,
            onItemSelect = ItemSelectAction(
                viewModelState = state,
                navController = navigator,
                item = item
            )
        )
    }
}
