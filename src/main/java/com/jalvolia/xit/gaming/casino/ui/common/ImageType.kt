/*
 * Enumerates four image kinds as plain constants with no extra data.
 */
package com.jalvolia.xit.gaming.casino.ui.common

enum class ImageType {
    SQUARE,
    FEATURED,
    LANDSCAPE,
    TALLTILE
}
