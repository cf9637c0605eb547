/*
 * Click handler that accepts a tab item and does nothing with it.
 */
package com.jalvolia.gaming.common.ui

object TabsTabNoOp : (TabItem) -> Unit {
    override fun invoke(it: TabItem) {
    }
}
