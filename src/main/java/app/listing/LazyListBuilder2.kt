/*
 * Fills a LazyListScope with one entry per ListGroup. Entries have no keys and all get a null
 * content type, because ItemKeyLookup maps every index through NullKeyFunction.
 */
package app.listing

import androidx.compose.foundation.lazy.LazyListScope
import app.listing.model.ListGroup

private class LazyListBuilder2(
    private val listingGroupedByQuantity: List<ListGroup>
) : Function1<LazyListScope, Unit> {
    /**
     * With no key, items are identified by their position, so reordering the list re-binds content
     * by index.
     */
    override fun invoke(p1: LazyListScope) {
        // One item per group, without keys
        p1.items(
            count = listingGroupedByQuantity.size,
            key = null,
            contentType = ItemKeyLookup(NullKeyFunction, listingGroupedByQuantity),
            itemContent = { index -> LazyItemContent(listingGroupedByQuantity[index]) }
        )
    }
}
