/*
 * Turns each emitted tab index into a click on the matching item; an index outside the list is
 * ignored.
 */
package com.jalvolia.gaming.common.ui

import kotlinx.coroutines.flow.FlowCollector

class TabClickCollector(
    private val tabItems: List<TabItem>,
    private val onClick: (TabItem) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        tabItems.getOrNull(value)?.let {
            onClick(it)
        }
    }
}
