package com.jalvolia.xit.gaming.casino.core.nowgames.ui

// Default per-item lookup for the menu list: always null.
object NowGamesFABMenuNullKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for every item, null included.
     */
    override fun invoke(item: Any?): Nothing? = null
}
