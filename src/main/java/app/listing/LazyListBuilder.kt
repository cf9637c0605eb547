/*
 * Fills a lazy list scope with one entry per item. Each entry is drawn by a new LazyItemRenderer
 * that shares the same item list, state and navigator.
 */
package app.listing

import androidx.compose.foundation.lazy.LazyListScope
import app.listing.model.ListItem
import app.listing.model.ListingState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * Adds one lazy list item per entry of [items].
 */
internal class LazyListBuilder(
    private val items: List<ListItem>,
    private val state: MutableState<ListingState>,
    private val navigator: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // IndexedItemSelector over NullSelector gives every item a null content type. With a null
        // key, Compose keys each entry by its position, so reordering items changes which entry
        // keeps which state.
        scope.items(
            count = items.size,
            key = null, // Using default null key
            contentType = IndexedItemSelector(NullSelector, items),
            itemContent = { index ->
                LazyItemRenderer(items, state, navigator)(this, index)
            }
        )
    }
}
