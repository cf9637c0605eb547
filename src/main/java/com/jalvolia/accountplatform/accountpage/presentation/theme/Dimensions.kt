/*
 * Holds the module's spacing, weight, text, sizing, padding and shape measurements as top-level
 * constants, plus one Dimensions instance that gives a named spacing scale. Many padding, corner,
 * header and border values point to sizing constants instead of repeating a literal, so changing
 * one sizing_dimen value also changes every constant built from it.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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

/**
 * The first argument is positional and fills none with 0 dp. The named steps go 2, 4, 8, then 12,
 * 16, 24, 32 and 40 dp.
 */
val spacingDimensions: Dimensions = Dimensions(
    0.dp,
    xxx_small = 2.dp,
    xx_small = 4.dp,
    x_small = 8.dp,
    small = 12.dp,
    medium = 16.dp,
    large = 24.dp,
    xl = 32.dp,
    xxl = 40.dp
)

/**
 * Only these Float weights can be const; Dp and sp are value classes, so the constants below must
 * be plain vals.
 */
const val weight_dimen_1 = 1.0f
const val weight_dimen_0_65 = 0.65f
const val weight_dimen_0_5 = 0.5f
const val weight_dimen_0_1 = 0.1f

val text_size_10 = 10.sp
val text_size_12 = 12.sp
val text_size_14 = 14.sp
val text_size_16 = 16.sp
val text_size_18 = 18.sp
val text_size_20 = 20.sp
val text_size_22 = 22.sp
val text_size_24 = 24.sp
val text_size_32 = 32.sp

val line_spacing_0 = 0.sp
val line_spacing_1 = 1.sp
val line_spacing_2 = 2.sp
val line_spacing_3 = 3.sp

val letter_spacing_0_64 = 0.64.sp

val sizing_dimen_1 = 1.dp
val sizing_dimen_4 = 4.dp
val sizing_dimen_8 = 8.dp
val sizing_dimen_10 = 10.dp
val sizing_dimen_12 = 12.dp
val sizing_dimen_16 = 16.dp
val sizing_dimen_18 = 18.dp
val sizing_dimen_20 = 20.dp
val sizing_dimen_24 = 24.dp
val sizing_dimen_26 = 26.dp
val sizing_dimen_28 = 28.dp
val sizing_dimen_32 = 32.dp
val sizing_dimen_34 = 34.dp
val sizing_dimen_36 = 36.dp
val sizing_dimen_40 = 40.dp
val sizing_dimen_42 = 42.dp
val sizing_dimen_48 = 48.dp
val sizing_dimen_50 = 50.dp
val sizing_dimen_56 = 56.dp
val Sizing_dimen_60 = 60.dp
val Sizing_dimen_64 = 64.dp
val sizing_dimen_70 = 70.dp
val sizing_dimen_100 = 100.dp
val sizing_dimen_110 = 110.dp
val Sizing_dimen_150 = 150.dp
val sizing_dimen_200 = 200.dp
val sizing_dimen_300 = 300.dp

val padding_dimen_2 = 2.dp
val Padding_dimen_3 = 3.dp
val padding_dimen_4 = sizing_dimen_4
val padding_dimen_5 = 5.dp
val padding_dimen_6 = 6.dp
val padding_dimen_8 = sizing_dimen_8
val padding_dimen_10 = sizing_dimen_10
val padding_dimen_12 = sizing_dimen_12
val padding_dimen_15 = 15.dp
val padding_dimen_16 = sizing_dimen_16
val padding_dimen_20 = sizing_dimen_20
val padding_dimen_24 = sizing_dimen_24
val padding_dimen_25 = 25.dp
val padding_dimen_30 = 30.dp
val padding_dimen_32 = sizing_dimen_32
val Padding_dimen_50 = sizing_dimen_50
val padding_dimen_90 = 90.dp
val Padding_dimen_135 = 135.dp

/**
 * Corner sizes chain through padding to sizing, for example corner_shape_dimen_16 →
 * padding_dimen_16 → sizing_dimen_16 = 16.dp.
 */
val corner_shape_dimen_8 = padding_dimen_8
val corner_shape_dimen_16 = padding_dimen_16

/**
 * The header heights resolve to 50 dp through sizing_dimen_50 and 150 dp, leaving a 100 dp span
 * between them.
 */
val MIN_HEADER_HEIGHT = Padding_dimen_50
val MAX_HEADER_HEIGHT = Sizing_dimen_150

val border_dimen_1 = sizing_dimen_1
