package app.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import model.ComponentItem
import model.Selection
import r0.m1_2
import z4.y_2

// Renders one list item: its label followed by its card.
internal class LazyItemRenderer(
    private val items: List<ComponentItem>,
    private val state: m1_2<Selection>,
    private val navigator: y_2
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items. The scope parameter is not used.
        val item = items[index]

        // The label is emitted before its card. A new ItemSelectAction is built on each
        // composition.
        ComponentLabel(item.label)
        MetadataCard(
            selectable = item,
            onItemSelect = ItemSelectAction(
                state = state,
                navigator = navigator,
                selectable = item
            )
        )
    }
}
