/*
 * Defines the shared spacing scale and the fixed text-size, line-spacing and sizing constants as
 * top-level values. The JvmName annotation names the generated JVM class DimensionsKt, so Java
 * callers reach these values as its static members. spacingDimensions fills Dimensions by
 * position, so its arguments must follow the constructor's parameter order.
 */
@file:JvmName("DimensionsKt")

package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The arguments map by position: none 0dp, xxx_small 2dp, xx_small 4dp, x_small 8dp, small 12dp,
 * medium 16dp, large 24dp, xl 32dp, xxl 40dp. Reordering the parameters of Dimensions would
 * silently shift these.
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

/** BottomSheet dimen. */
val BottomSheetPeekHeight = 48.dp

// Text Size consts
val text_size_08 = 8.sp
val text_size_10 = 10.sp
val text_size_12 = 12.sp
val text_size_14 = 14.sp
val text_size_16 = 16.sp
val text_size_18 = 18.sp
val text_size_20 = 20.sp
val text_size_22 = 22.sp
val text_size_24 = 24.sp
val text_size_32 = 32.sp

// Line Spacing consts
val line_spacing_0 = 0.sp
val line_spacing_1 = 1.sp
val line_spacing_2 = 2.sp
val line_spacing_3 = 3.sp

// Sizing dimens
val sizing_dimen_0 = 0.dp
val sizing_dimen_1 = 1.dp
val sizing_dimen_2 = 2.dp
val sizing_dimen_3 = 3.dp
val sizing_dimen_6 = 6.dp
val sizing_dimen_10 = 10.dp
val sizing_dimen_11 = 11.dp
val sizing_dimen_12 = 12.dp
val sizing_dimen_14 = 14.dp
val sizing_dimen_16 = 16.dp
val sizing_dimen_17 = 17.dp
val sizing_dimen_18 = 18.dp
val sizing_dimen_20 = 20.dp
val sizing_dimen_21 = 21.dp
val sizing_dimen_22 = 22.dp
val sizing_dimen_23 = 23.dp
val sizing_dimen_24 = 24.dp
val sizing_dimen_25 = 25.dp
val sizing_dimen_26 = 26.dp
val sizing_dimen_28 = 28.dp
val sizing_dimen_30 = 30.dp
val sizing_dimen_31 = 31.dp
val sizing_dimen_32 = 32.dp
val sizing_dimen_34 = 34.dp
val sizing_dimen_36 = 36.dp
val sizing_dimen_37 = 37.dp
val sizing_dimen_39 = 39.dp
val sizing_dimen_40 = 40.dp
val sizing_dimen_42 = 42.dp
val sizing_dimen_44 = 44.dp
/**
 * This aliases BottomSheetPeekHeight (48dp) rather than using a literal, so changing the peek
 * height also changes this value, despite its name.
 */
val sizing_dimen_48 = BottomSheetPeekHeight
val sizing_dimen_50 = 50.dp
val sizing_dimen_52 = 52.dp
val sizing_dimen_56 = 56.dp
val sizing_dimen_64 = 64.dp
val sizing_dimen_70 = 70.dp
val sizing_dimen_72 = 72.dp
val sizing_dimen_74 = 74.dp
val sizing_dimen_100 = 100.dp
val sizing_dimen_110 = 110.dp
val sizing_dimen_115 = 115.dp
val sizing_dimen_137 = 137.dp
val sizing_dimen_140 = 140.dp
val sizing_dimen_153 = 153.dp
val sizing_dimen_180 = 180.dp
val sizing_dimen_200 = 200.dp
val sizing_dimen_220 = 220.dp
val sizing_dimen_300 = 300.dp
val sizing_dimen_303 = 303.dp
