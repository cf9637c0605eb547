package com.jalvolia.xit.gaming.casino.core.nowgames.ui

// Int callback that ignores its value.
internal object NowGamesFABEmptySizeListener : (Int) -> Unit {
    /**
     * Drops every reported size, for callers that need no size tracking.
     */
    override fun invoke(it: Int) = Unit
}
