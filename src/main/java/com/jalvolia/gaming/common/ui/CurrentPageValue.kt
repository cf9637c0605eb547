/*
 * Returns the shared page state's value, read fresh on every call.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.MutableState

class CurrentPageValue(private val currentPage: MutableState<Int>) : () -> Int {
    override fun invoke(): Int {
        return currentPage.value
    }
}
