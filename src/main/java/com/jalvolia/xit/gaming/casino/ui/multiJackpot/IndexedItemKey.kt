package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * `key` lambda that delegates to the caller's `key` using [items] captured at the call site.
 */
class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * The index must lie within items; the caller's key receives the item as well as its position.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
