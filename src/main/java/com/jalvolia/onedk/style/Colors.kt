/*
 * Shared Compose colors as packed ARGB values; each one starts with 0xFF, so every color here is
 * fully opaque.
 */
package com.jalvolia.onedk.style

import androidx.compose.ui.graphics.Color

val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)
val Grey700 = Color(0xFF373737)
val grey900 = Color(0xFF121212)
val Grey100 = Color(0xFFEDEDED)
val Green400 = Color(0xFF53D337)
val Green700 = Color(0xFF2A751A)
val Orange400 = Color(0xFFF3601B)
val Yellow700 = Color(0xFFF6B700)
val Red700 = Color(0xFFB81427)
