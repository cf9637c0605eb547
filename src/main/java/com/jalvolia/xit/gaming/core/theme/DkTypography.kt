package com.jalvolia.xit.gaming.core.theme

import d2.TextStyle
import o0.MaterialTypography

/**
 * Only material is required; every other style defaults to TextStyle.d. The getters below read
 * material on each access, so copy() with a new material changes them too.
 */
data class DkTypography(
    val material: MaterialTypography,
    val displayXl: TextStyle = TextStyle.d,
    val display4: TextStyle = TextStyle.d,
    val tag: TextStyle = TextStyle.d,
    val badge: TextStyle = TextStyle.d,
    val tagSmall: TextStyle = TextStyle.d,
    val caption: TextStyle = TextStyle.d,
    val smallOverline: TextStyle = TextStyle.d,
    val rankNumbers: TextStyle = TextStyle.d,
    val quickLinks: TextStyle = TextStyle.d,
) {
    // Styles taken straight from the wrapped material typography
    val body1: TextStyle get() = material.j
    val body2: TextStyle get() = material.k
    val body3: TextStyle get() = material.l
    /**
     * Reads o, while body4 reads m.
     */
    val body35: TextStyle get() = material.o
    val body4: TextStyle get() = material.m
    val display1: TextStyle get() = material.a
    val display2: TextStyle get() = material.b
    val display3: TextStyle get() = material.c
    val header1: TextStyle get() = material.d
    val header2: TextStyle get() = material.e
    val header3: TextStyle get() = material.f
    val header4: TextStyle get() = material.g
}
