package app.listing

import app.listing.model.ListGroup

// Applies keyLambdaEx to the item at the given index.
internal class ItemKeyLookup(
    keyLambdaEx: NullKeyFunction,
    private val listingGroupedByQuantity: List<ListGroup>
) : Function1<Int, Any?> {
    private val keyLambdaEx: (Any?) -> Any? = keyLambdaEx

    override fun invoke(p1: Int): Any? {
        // Index must be in 0 until size, or the list throws IndexOutOfBoundsException.
        val indexedItem = listingGroupedByQuantity[p1]
        return keyLambdaEx.invoke(indexedItem)
    }
}
