/*
 * Adapts a key function that takes an index and an item into a lookup by index alone.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

class MatchedGamesItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
