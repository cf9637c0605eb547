package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Stable
data class Dimensions(
  val none: Dp,
  val xxx_small: Dp,
  val xx_small: Dp,
  val x_small: Dp,
  val small: Dp,
  val medium: Dp,
  val large: Dp,
  val xl: Dp,
  val xxl: Dp,
)
