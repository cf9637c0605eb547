/*
 * Maps domain responsible-gaming content to the UI model, trimming surrounding whitespace from its
 * text.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent

fun RgContent.toUiModel(): RgContentUi {
    return RgContentUi(richText = richText.trim().trimIndent())
}
