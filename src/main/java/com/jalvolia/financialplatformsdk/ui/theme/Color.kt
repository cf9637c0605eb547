package com.jalvolia.financialplatformsdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the secure deposit confirmation sheet: the gray close button (white icon on it), the
 * gray body text and the green done button (white text on it).
 */
val DepositConfirmationGray = Color(0xFF6F6F6F)
val DepositConfirmationBodyGray = Color(0xFF4D4D4D)
val DepositConfirmationGreen = Color(0xFF32880C)
