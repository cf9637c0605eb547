/*
 * Stores the tag text's measured width and reports the combined tab width each time the tag is
 * laid out.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class IndividualTabTagWidthCallback(
    private val setTabWidth: (Int) -> Unit,
    private val tagWidth: MutableState<Int>,
    private val tabWidth: MutableState<Int>,
    private val imageWidth: MutableState<Int>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        tagWidth.value = textLayoutResult.size.width
        // The title and image widths keep their last stored values; for example, 80 + 30 + 24
        // reports 134.
        setTabWidth(tabWidth.value + tagWidth.value + imageWidth.value)
    }
}
