package app.listing

import androidx.compose.foundation.lazy.LazyListScope
import model.ComponentItem
import model.Selection
import r0.m1_2
import z4.y_2

/**
 * Adds one lazy list item per entry of [items].
 */
internal class LazyListBuilder(
    private val items: List<ComponentItem>,
    private val state: m1_2<Selection>,
    private val navigator: y_2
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
