/*
 * Holds a shared Compose color constant, written as opaque ARGB hex.
 */
package com.jalvolia.financialplatformsdk.theme

import androidx.compose.ui.graphics.Color

object DKColor {
    val grey900 = Color(0xFF121212)
}
