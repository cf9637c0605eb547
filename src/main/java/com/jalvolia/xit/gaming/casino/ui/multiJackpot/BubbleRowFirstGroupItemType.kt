package com.jalvolia.xit.gaming.casino.ui.multiJackpot

// Maps an item index to the content type of the item at that index.
class BubbleRowFirstGroupItemType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Index must lie within items; a null item is passed on as is.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
