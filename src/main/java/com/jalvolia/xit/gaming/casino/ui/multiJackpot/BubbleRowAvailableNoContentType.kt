package com.jalvolia.xit.gaming.casino.ui.multiJackpot

// Default content type of a lazy item: none.
object BubbleRowAvailableNoContentType : (Any?) -> Any? {
    /**
     * Returns null for any argument, including null.
     */
    override fun invoke(index: Any?) = null
}
