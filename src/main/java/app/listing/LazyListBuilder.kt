package app.listing

import androidx.compose.foundation.lazy.LazyListScope
import model.ComponentItem
import model.Selection
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * Adds one lazy list item per entry of [items].
 */
internal class LazyListBuilder(
    private val items: List<ComponentItem>,
    private val state: MutableState<Selection>,
    private val navigator: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With a null key, items are identified by their position. A new LazyItemRenderer is built
        // for every item.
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
