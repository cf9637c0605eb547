/*
 * Default click handler that runs the clicked item's own onClick callback.
 */
package com.jalvolia.gaming.common.ui

object TabsTabClick : (TabItem) -> Unit {
    override fun invoke(it: TabItem) {
        it.onClick.invoke()
    }
}
