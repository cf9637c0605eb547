package com.jalvolia.xit.gaming.casino.ui.multiJackpot

// Maps an item index to the key of the item at that index.
class BubbleRowAvailableItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
