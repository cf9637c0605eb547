package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color
import o0.u0_2

open class DkColors(
    val material: u0_2,
    val objects: DkObjectColors,
    val text: DkTextColors,
    val betSlip: BetSlipColors,
    val isLight: Boolean
) {
    /**
     * Each getter reads material on every access. Values therefore follow the u0_2 passed in, and
     * nothing is cached here.
     */
    val primary: Color get() = material.q()
    val onPrimary: Color get() = material.i()
    val secondary: Color get() = material.s()
    val onSecondary: Color get() = material.k()
    val background: Color get() = material.a()
    val onBackground: Color get() = material.f()
    val surface: Color get() = material.u()
    val onSurface: Color get() = material.m()
    val error: Color get() = material.b()
    val onError: Color get() = material.g()
}
