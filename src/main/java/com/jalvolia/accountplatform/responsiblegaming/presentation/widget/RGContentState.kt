/*
 * Holds the widget's displayed content and whether it is still loading.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

data class RGContentState(
    val uiData: RgContentUi = RgContentUi(null),
    val isLoading: Boolean = false
)
