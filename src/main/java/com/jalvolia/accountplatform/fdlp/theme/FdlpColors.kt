/*
 * Three opaque greys, lightest to darkest, shared within the theme.
 */
package com.jalvolia.accountplatform.fdlp.theme

import androidx.compose.ui.graphics.Color

internal val grey0 = Color(0xFFF5F5F5)
internal val Grey400 = Color(0xFFABABAB)
internal val grey700 = Color(0xFF373737)
