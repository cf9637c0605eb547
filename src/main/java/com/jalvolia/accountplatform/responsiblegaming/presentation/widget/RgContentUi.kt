/*
 * Holds the widget's display text; null means no content was loaded.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

data class RgContentUi(
    val richText: String?,
)
