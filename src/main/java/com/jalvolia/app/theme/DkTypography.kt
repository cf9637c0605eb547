package com.jalvolia.app.theme

import d2.z_2
import o0.ha_2

/**
 * JalvoLia typography: the Material typography extended with DK-specific named styles.
 */
data class DkTypography(
    val material: ha_2,

    // ── DK-specific styles ───────────────────────────────────────────────────

    val displayXl: z_2 = z_2.d,

    val display4: z_2 = z_2.d,

    val tag: z_2 = z_2.d,

    val tagSmall: z_2 = z_2.d,

    val caption: z_2 = z_2.d,

    val smallOverline: z_2 = z_2.d,
) {
    // ── Body aliases (forward to the Material typography slots) ──────────────

    /** → material.j */
    val body1: z_2
        get() = material.j

    /** → material.k */
    val body2: z_2
        get() = material.k

    /** → material.l */
    val body3: z_2
        get() = material.l

    /** → material.m */
    val body4: z_2
        get() = material.m

    // ── Display / heading aliases (forward to the Material typography slots) ─

    val display1: z_2
        get() = material.a
    /**
     * Getter with no backing field, so it is left out of equals, hashCode and copy; it always
     * reflects whatever material this instance holds.
     */
    val display2: z_2
        get() = material.b
    val display3: z_2
        get() = material.c
    /**
     * header1 to header4 read material.d through material.g on each access.
     */
    val header1:  z_2
        get() = material.d
    val header2:  z_2
        get() = material.e
    val header3:  z_2
        get() = material.f
    val header4:  z_2
        get() = material.g
}
