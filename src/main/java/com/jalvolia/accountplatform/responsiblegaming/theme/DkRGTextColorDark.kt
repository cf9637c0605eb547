/*
 * Dark text colours: default is always white, while subdued and interactive fall back to Grey600
 * and Green600.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.ui.graphics.Color
import com.jalvolia.app.theme.Green600
import com.jalvolia.app.theme.Grey600

class DkRGTextColorDark(
    subdued: Color = Grey600,
    interactive: Color = Green600,
) : DkRGTextColor(
    default = Color.White,
    subdued = subdued,
    interactive = interactive
)
