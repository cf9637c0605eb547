/*
 * Compose sizes shared by the theme: a spacing scale built as one Dimensions instance, and plain
 * constants for text size, line spacing and element sizing. Text sizes and line spacing are in sp,
 * so they scale with the user's font size setting. The sizing values are in dp, so they stay
 * fixed. Each constant's name carries its number.
 */
package com.jalvolia.app.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Arguments fill none, xxx_small through xxl in order: 0, 2, 4, 8, 12, 16, 24, 32 and 40 dp.
 */
val spacingDimensions = Dimensions(
    0.dp,
    2.dp,
    4.dp,
    8.dp,
    12.dp,
    16.dp,
    24.dp,
    32.dp,
    40.dp
)

// Text Size consts
val text_size_10 = 10.sp
val text_size_12 = 12.sp
val text_size_14 = 14.sp
val text_size_16 = 16.sp
val text_size_18 = 18.sp
val text_size_20 = 20.sp
val text_size_22 = 22.sp
val text_size_24 = 24.sp
val text_size_28 = 28.sp
val text_size_32 = 32.sp

// Line Spacing consts
val line_spacing_14 = 14.sp
val line_spacing_16 = 16.sp
val line_spacing_24 = 24.sp

// Sizing dimens
val sizing_dimen_4 = 4.dp
val sizing_dimen_8 = 8.dp
val sizing_dimen_10 = 10.dp
val sizing_dimen_12 = 12.dp
val sizing_dimen_16 = 16.dp
val sizing_dimen_20 = 20.dp
val sizing_dimen_24 = 24.dp
val sizing_dimen_32 = 32.dp
val sizing_dimen_40 = 40.dp
val sizing_dimen_48 = 48.dp
val sizing_dimen_70 = 70.dp
val sizing_dimen_90 = 90.dp
val sizing_dimen_100 = 100.dp
val sizing_dimen_650 = 650.dp
