package com.jalvolia.gaming.productconfig.api.contract

/**
 * Equality still tells a null part apart from an empty string, unlike the rendered text.
 */
data class ResponsibleGamingText(
    val text1: String?,
    val text2: String?,
    val text3: String?,
) {
    // Missing parts are rendered as empty strings.
    override fun toString(): String = (text1 ?: "") + (text2 ?: "") + (text3 ?: "")
}
