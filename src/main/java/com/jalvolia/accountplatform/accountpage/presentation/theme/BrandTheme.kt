package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.runtime.Stable

/** Configuration class for app-wide [DkColors] palettes in light and dark mode. */
@Stable
data class BrandTheme(
  val darkPalette: DkColors,
  val lightPalette: DkColors,
)
