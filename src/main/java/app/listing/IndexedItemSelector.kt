package app.listing

/**
 * Maps a list index to the selector's result for the item at that index.
 */
internal class IndexedItemSelector<T>(
    private val selector: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must lie within items, or the list lookup throws.
        return selector(items[index])
    }
}
