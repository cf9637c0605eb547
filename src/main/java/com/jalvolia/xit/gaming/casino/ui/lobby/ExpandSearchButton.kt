/*
 * Returns a callback that expands the search button by passing true.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

internal fun ExpandSearchButton(setSearchButtonExpanded: (Boolean) -> Unit): () -> Unit = {
    setSearchButtonExpanded(true)
}
