/*
 * Content-type lookup that bounds-checks the index and then always returns null.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

class MatchedGamesItemType(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
