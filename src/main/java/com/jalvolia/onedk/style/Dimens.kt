/*
 * Shared layout and style constants: alpha and weight fractions, Dp spacings and component sizes,
 * gradient colors and stops, animation values and Int text sizes. All are top-level and read-only.
 */
package com.jalvolia.onedk.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

const val ALPHA_0_08 = .08f
const val ALPHA_0_03 = .03f
const val WEIGHT_0_3 = .3f
const val WEIGHT_1 = 1f

const val ROUNDED_CORNDER_SHAPE_PERCENT = 50

/**
 * Spacing values are Dp, ready for modifiers and shapes.
 */
val spacing_0 = 0.dp
val spacing_1 = 1.dp
val spacing_2 = 2.dp
val spacing_3 = 3.dp
val spacing_4 = 4.dp
val spacing_5 = 5.dp
val spacing_6 = 6.dp
val spacing_7 = 7.dp
val spacing_8 = 8.dp
val spacing_9 = 9.dp
val spacing_10 = 10.dp
val spacing_14 = 14.dp
val spacing_15 = 15.dp
val spacing_16 = 16.dp
val spacing_18 = 18.dp
val spacing_20 = 20.dp
val spacing_22 = 22.dp
val spacing_24 = 24.dp
val spacing_26 = 26.dp
val spacing_29 = 29.dp
val spacing_30 = 30.dp
val spacing_48 = 48.dp
val spacing_56 = 56.dp

/**
 * Text sizes and line heights are plain Ints rather than sp, so callers can convert them with
 * their own scaling, for example through Int.getClampScaledSp.
 */
const val TEXT_SIZE_BUTTON = 14
const val LINE_HEIGHT_BUTTON = 20
const val TEXT_SIZE_BADGE = 10
const val LINE_HEIGHT_BADGE = 10

// Header
val header_bar_height = 56.dp
val header_bar_horizontal_padding = 16.dp

// Button
val button_corner_radius = 12.dp
val button_size = 32.dp
val button_spacing = 8.dp

//Gradient
val gradient_blue = Color(0xFF8098FF)
val gradient_purple = Color(0xFFB781FF)
/**
 * Gradient stops are fractions along the gradient, from 0 at the start to 1 at the end.
 */
const val GRADIENT_STOP_0 = 0.0f
const val GRADIENT_STOP_1 = 1.0f
const val GRADIENT_STOP_0_5 = 0.5f

// Animation constants
const val ROTATION_ANGLE = 180f
const val ROTATION_DURATION = 300

const val ALPHA_0_3 = .3f

// Bottom sheet

val bottom_sheet_min_height = 550.dp
/**
 * The copy sets alpha to 0.25, which replaces the 0xFF alpha in the literal, so the result is a
 * 25%-opaque grey.
 */
val bottom_sheet_background_opacity = Color(0xFF6F6F6F).copy(alpha = 0.25f)
