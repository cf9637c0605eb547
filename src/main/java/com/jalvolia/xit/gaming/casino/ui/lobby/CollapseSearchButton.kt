/*
 * Returns a callback that collapses the search button by passing false.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

internal fun CollapseSearchButton(setSearchButtonExpanded: (Boolean) -> Unit): () -> Unit = {
    setSearchButtonExpanded(false)
}
