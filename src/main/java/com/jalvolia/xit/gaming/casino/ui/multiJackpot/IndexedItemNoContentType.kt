package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * Reads the item at the given index from [items] and always returns null.
 */
class IndexedItemNoContentType(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index, even though the value is discarded.
        items[index]
        return null
    }
}
