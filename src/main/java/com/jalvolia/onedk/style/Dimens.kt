package com.jalvolia.onedk.style

import androidx.compose.ui.graphics.Color

const val ALPHA_0_08 = .08f
const val ALPHA_0_03 = .03f
const val WEIGHT_0_3 = .3f
const val WEIGHT_1 = 1f

const val ROUNDED_CORNDER_SHAPE_PERCENT = 50

/**
 * Spacing values are bare floats, not Dp, so callers must convert them themselves.
 */
val spacing_0 = 0f
val spacing_1 = 1f
val spacing_2 = 2f
val spacing_3 = 3f
val spacing_4 = 4f
val spacing_5 = 5f
val spacing_6 = 6f
val spacing_7 = 7f
val spacing_8 = 8f
val spacing_9 = 9f
val spacing_10 = 10f
val spacing_14 = 14f
val spacing_15 = 15f
val spacing_16 = 16f
val spacing_18 = 18f
val spacing_20 = 20f
val spacing_22 = 22f
val spacing_24 = 24f
val spacing_26 = 26f
val spacing_29 = 29f
val spacing_30 = 30f
val spacing_48 = 48f
val spacing_56 = 56f

const val TEXT_SIZE_BUTTON = 14
const val LINE_HEIGHT_BUTTON = 20
const val TEXT_SIZE_BADGE = 10
const val LINE_HEIGHT_BADGE = 10

// Header
val header_bar_height = 56f
val header_bar_horizontal_padding = 16f

// Button
val button_corner_radius = 12f
val button_size = 32f
val button_spacing = 8f

//Gradient
val gradient_blue = Color(0xFF8098FF)
val gradient_purple = Color(0xFFB781FF)
/**
 * Gradient stops are fractions along the gradient, from 0 at start to 1 at end.
 */
const val GRADIENT_STOP_0 = 0.0f
const val GRADIENT_STOP_1 = 1.0f
const val GRADIENT_STOP_0_5 = 0.5f

// Animation constants
const val ROTATION_ANGLE = 180f
const val ROTATION_DURATION = 300

const val ALPHA_0_3 = .3f

// Bottom sheet

val bottom_sheet_min_height = 550f
/**
 * The copy replaces the opaque FF alpha of the literal, leaving 25% opacity.
 */
val bottom_sheet_background_opacity = Color(0xFF6F6F6F).copy(alpha = 0.25f)
