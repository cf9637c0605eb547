package com.jalvolia.marketingplatformsdk.promostrapline.domain.model

/**
 * Representation of a strapline which will be sent to UI to show promotions.
 *
 * @property text the main text which is shown.
 * @property imageUrl the url of the image to display with the text. This
 * is optional and may not be available for all the use cases.
 * @property onTapped Represents the action when the whole strapline is clicked on. It is
 * optional and defaults to an action that does nothing.
 */
data class Strapline(
    val text: String,
    val imageUrl: String? = null,
    val onTapped: (() -> Unit)? = {}
)
