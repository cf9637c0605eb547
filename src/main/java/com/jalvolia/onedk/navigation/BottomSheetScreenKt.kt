/*
 * Text style for amounts: the shared Inter base style merged with weight W600 and a clamped scaled
 * size of 14 and line height of 20.
 */
package com.jalvolia.onedk.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.jalvolia.onedk.style.getClampScaledSp
import com.jalvolia.onedk.style.interBaseStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun getAmountTextStyle() = interBaseStyle.merge(
    TextStyle(fontSize = 14.getClampScaledSp(), fontWeight = FontWeight.W600, lineHeight = 20.getClampScaledSp())
)
