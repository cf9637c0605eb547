/*
 * Immutable trio of text colours (default, subdued and interactive) carried by every DKRGColor
 * palette.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
open class DkRGTextColor(
    val default: Color,
    val subdued: Color,
    val interactive: Color
)
