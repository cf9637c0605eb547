package app.listing

// Applies keyLambdaEx to the item at the given index.
private class ItemIndexLambda(
    keyLambdaEx: NullItemIndexKey,
    private val listingGroupedByQuantity: List<*>
) : Function1<Int, Any?> {
    private val keyLambdaEx: (Any?) -> Any? = keyLambdaEx

    override fun invoke(index: Int): Any? {
        // Out-of-range indexes throw IndexOutOfBoundsException before the key function runs.
        return keyLambdaEx(listingGroupedByQuantity[index])
    }
}
