package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel

// Maps a list index to the content type of the item at that index.
class NowGamesFABMenuItemType(
    private val contentType: (NowGamesModel) -> Any?,
    private val items: List<NowGamesModel>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException unless index is below items.size, so items must match the
     * list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
