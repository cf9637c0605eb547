/*
 * Binds one tab item to a shared click handler and passes that item to it when invoked.
 */
package com.jalvolia.gaming.common.ui

class ScrollableTabClickCallback(
    private val onClick: (TabItem) -> Unit,
    private val tabItem: TabItem
) : () -> Unit {
    override fun invoke() {
        onClick(tabItem)
    }
}
