/*
 * Open base for app bar text, style and modifier, each overridable by subclasses.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

open class AppBarText(
    open val text: String,
    open val style: TextStyle,
    open var modifier: Modifier = Modifier,
)
