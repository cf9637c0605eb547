/*
 * Declares the shared color constants as top-level Compose Color values, grouped by hue, so any
 * code in the module can use them directly without setup. Each hex literal is an ARGB long whose
 * top byte is alpha. Names mix upper and lower case, so callers must match each name exactly.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * These four reuse Compose's built-in Color constants instead of hex literals.
 */
val black = Color.Black
val white = Color.White

val Red = Color.Red
val Transparent = Color.Transparent


// Grey
val grey0 = Color(0xFFF5F5F5)
/**
 * Grey10 is lighter than grey0, so the number suffix does not follow lightness order in this ramp.
 */
val Grey10 = Color(0xFFFDFDFD)
val Grey100 = Color(0xFFEDEDED)
val Grey200 = Color(0xFFDADADA)
val grey300 = Color(0xFFC5C5C5)
val grey400 = Color(0xFFABABAB)
val grey500 = Color(0xFF6F6F6F)
val grey600 = Color(0xFF4D4D4D)
val Grey700 = Color(0xFF373737)
val grey800 = Color(0xFF242424)
val Grey850 = Color(0xFF1D1D1D)
val grey900 = Color(0xFF121212)

// Orange
val Orange0 = Color(0xFFFEF4EF)
val orange400 = Color(0xFFF3601B)
val orange600 = Color(0xFFD14606)
val orange700 = Color(0xFFC4450B)
val Orange900 = Color(0xFF802D07)

// Green
val Green0 = Color(0xFFF1FBEE)
val Green300 = Color(0xFF7EDE68)
val green400 = Color(0xFF53D337)
val Green500 = Color(0xFF43B828)
val green600 = Color(0xFF32880C)
val green700 = Color(0xFF2A751A)
val Green900 = Color(0xFF12320B)

// Blue
val Blue0 = Color(0xFFEDF8FF)
val Blue400 = Color(0xFF009FFD)
val Blue700 = Color(0xFF076CDF)
val Blue900 = Color(0xFF003067)

// Yellow
val Yellow0 = Color(0xFFFFFBEB)
val Yellow400 = Color(0xFFF7D002)
val yellow700 = Color(0xFFF6B700)
val yellow900 = Color(0xFFB88A00)

// Red
val Red0 = Color(0xFFFDEDEF)
val Red400 = Color(0xFFE9344A)
val Red600 = Color(0xFFCA162B)
val Red700 = Color(0xFFB81427)
val Red800 = Color(0xFF931020)
val Red900 = Color(0xFF6E0C18)

// Purple
val Purple0 = Color(0xFFF7F4FE)
val Purple400 = Color(0xFF9263F3)
val Purple500 = Color(0xFF7284E9)
val Purple700 = Color(0xFF6320EE)
val Purple900 = Color(0xFF29086C)

// Gradients
val GNOGPrimaryButtonPressed = Color(0xFFD09B00)
/**
 * Its alpha byte is E1, so this color is partly see-through; every other hex literal here uses FF
 * and is fully opaque.
 */
val GradientYellow = Color(0xE1222017)

// VOLT
val volt = Color(0xFFB1F114)
