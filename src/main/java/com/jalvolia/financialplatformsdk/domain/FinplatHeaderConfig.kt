package com.jalvolia.financialplatformsdk.domain

/**
 * Holds the configuration for customizing the appearance of the finplat header
 * @property titleStringId The String resource ID for the title to be displayed in the header.
 * @property shouldDisplayCloseButton Determines whether the close button should be displayed.
 * @property dismissHandler If the Close Button should be displayed, this is called when it's clicked.
 */
data class FinplatHeaderConfig constructor(
    val titleStringId: Int? = null,
    val shouldDisplayCloseButton: Boolean,
    val dismissHandler: () -> Unit = {},
)
