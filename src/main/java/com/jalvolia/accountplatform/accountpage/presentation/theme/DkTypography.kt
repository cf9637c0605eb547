package com.jalvolia.accountplatform.accountpage.presentation.theme

import d2.z_2
import o0.ha_2

/**
 * Only the constructor values take part in equals, hashCode and copy. The header, body and display
 * styles are read from material on every access, so copying with another material changes them
 * too.
 */
data class DkTypography(
    val material: ha_2,
    val displayXl: z_2 = z_2.d,
    val display4: z_2 = z_2.d,
    val tag: z_2 = z_2.d,
    val tagSmall: z_2 = z_2.d,
    val caption: z_2 = z_2.d,
    val smallOverline: z_2 = z_2.d,
) {
    // Headers, taken from the material typography
    val header1: z_2 get() = material.d
    val header2: z_2 get() = material.e
    val header3: z_2 get() = material.f
    val header4: z_2 get() = material.g

    // Body styles, taken from the material typography
    val body1: z_2 get() = material.j
    val body2: z_2 get() = material.k
    val body3: z_2 get() = material.l
    val body4: z_2 get() = material.m
    val body5: z_2 get() = material.n
    val body6: z_2 get() = material.o

    // Display styles, taken from the material typography
    val display1: z_2 get() = material.a
    val display2: z_2 get() = material.b
    val display3: z_2 get() = material.c
}
