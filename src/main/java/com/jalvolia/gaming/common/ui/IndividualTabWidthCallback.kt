/*
 * Stores the title text's measured width after layout, then reports the title, tag and image
 * total.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class IndividualTabWidthCallback(
    private val setTabWidth: (Int) -> Unit,
    private val tabWidth: MutableState<Int>,
    private val tagWidth: MutableState<Int>,
    private val imageWidth: MutableState<Int>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        tabWidth.value = textLayoutResult.size.width
        // Reads the shared tag and image states, so the total reflects whichever part was measured
        // last.
        setTabWidth(tabWidth.value + tagWidth.value + imageWidth.value)
    }
}
