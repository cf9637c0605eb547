/*
 * Defines two shared white, bold text styles layered on regularBaseStyle. merge keeps the base
 * attributes and overrides only the color, size, weight and line height given here.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.core.theme.regularBaseStyle

val tagTextStyle: TextStyle = regularBaseStyle.merge(
    TextStyle(color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 12.sp)
)
val widgetLabelStyle: TextStyle = regularBaseStyle.merge(
    TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp)
)
